/*
 * Carries a title string and an enabled flag; instances compare by identity.
 */
package app.event;

public final class TitleToggleEvent {
    public final String title;
    public final boolean enabled;

    public TitleToggleEvent(String title, boolean enabled) {
        this.title = title;
        this.enabled = enabled;
    }
}
