/*
 * Value event carrying a single long duration; two events are equal when their durations match.
 */
package app.event;

public final class SelectMinVideoDurationChangedEvent {
    public final long videoDuration;

    public SelectMinVideoDurationChangedEvent(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectMinVideoDurationChangedEvent)) {
            return false;
        }
        return this.videoDuration == ((SelectMinVideoDurationChangedEvent) obj).videoDuration;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so a non-negative duration below 2^32,
        // such as 3000, hashes to itself.
        return Long.hashCode(this.videoDuration);
    }

    @Override
    public final String toString() {
        return "SelectMinVideoDurationChangedEvent(videoDuration=" + this.videoDuration + ")";
    }
}
