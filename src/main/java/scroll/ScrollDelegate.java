/*
 * Callbacks for scroll state changes and for pausing.
 */
package scroll;

public interface ScrollDelegate {
    void onScrollStateChanged(int state);

    void onPause();
}
