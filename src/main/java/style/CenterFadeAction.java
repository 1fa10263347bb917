/*
 * Notified through onComplete when the awaited work finishes.
 */
package style;

public interface CenterFadeAction {
    void onComplete();
}
