/*
 * Callback run when an animation on an item has finished.
 */
package animation;

public interface AnimatorCallback {
    void onFinished(BaseItem item);
}
