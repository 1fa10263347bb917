/*
 * Callback the settings dialog invokes after confirmed values are saved.
 */
package app.slideshow;

public interface SlideShowSettingsListener {
    void onSettingsChanged(SlideShowSettings setting);
}
