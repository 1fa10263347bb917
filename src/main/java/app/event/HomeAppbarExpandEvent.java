/*
 * Event with a single flag fixed at true and no constructor arguments, so every instance equals
 * every other and all hash to Boolean.hashCode(true), which is 1231.
 */
package app.event;

public final class HomeAppbarExpandEvent {
    public final boolean expanded = true;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeAppbarExpandEvent)) {
            return false;
        }
        return this.expanded == ((HomeAppbarExpandEvent) obj).expanded;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.expanded);
    }

    @Override
    public final String toString() {
        return "HomeAppbarExpandEvent(expanded=" + this.expanded + ")";
    }
}
