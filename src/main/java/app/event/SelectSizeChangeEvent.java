/*
 * Value event carrying a selection count and a select-all flag, equal only when both match.
 */
package app.event;

public final class SelectSizeChangeEvent {
    public final int size;
    public final boolean selectAll;

    public SelectSizeChangeEvent(int size, boolean selectAll) {
        this.size = size;
        this.selectAll = selectAll;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectSizeChangeEvent)) {
            return false;
        }
        SelectSizeChangeEvent selectSizeChangeEvent = (SelectSizeChangeEvent) obj;
        if (this.size != selectSizeChangeEvent.size || this.selectAll != selectSizeChangeEvent.selectAll) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hash = 31 * size + Boolean.hashCode(selectAll); for example, size 2 with selectAll true
        // gives 62 + 1231 = 1293, and size 2 with false gives 1299.
        return Boolean.hashCode(this.selectAll) + (Integer.hashCode(this.size) * 31);
    }

    @Override
    public final String toString() {
        return "SelectSizeChangeEvent(size=" + this.size + ", selectAll=" + this.selectAll + ")";
    }
}
