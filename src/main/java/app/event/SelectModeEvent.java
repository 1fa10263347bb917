/*
 * Value event reporting whether select mode is on, compared and hashed by that one flag.
 */
package app.event;

public final class SelectModeEvent {
    public final boolean inSelectMode;

    public SelectModeEvent(boolean inSelectMode) {
        this.inSelectMode = inSelectMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectModeEvent)) {
            return false;
        }
        return this.inSelectMode == ((SelectModeEvent) obj).inSelectMode;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible events
        // never share a hash.
        return Boolean.hashCode(this.inSelectMode);
    }

    @Override
    public final String toString() {
        return "SelectModeEvent(inSelectMode=" + this.inSelectMode + ")";
    }
}
