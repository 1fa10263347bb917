/*
 * Receives scroll-state changes as an int, and a pause notice.
 */
package callbacks;

public interface StateCallback {
    void onScrollStateChanged(int state);

    void onPause();
}
