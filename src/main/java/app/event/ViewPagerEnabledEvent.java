/*
 * Value event carrying one enabled flag; equality and hashing use only that flag, so any two
 * events built with the same value are interchangeable, for example as map keys.
 */
package app.event;

public final class ViewPagerEnabledEvent {
    public final boolean enabled;

    public ViewPagerEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewPagerEnabledEvent)) {
            return false;
        }
        return this.enabled == ((ViewPagerEnabledEvent) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "ViewPagerEnabledEvent(enabled=" + this.enabled + ")";
    }
}
