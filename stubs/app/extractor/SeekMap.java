// Stands in for ExoPlayer's seek map.
package app.extractor;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();
}
