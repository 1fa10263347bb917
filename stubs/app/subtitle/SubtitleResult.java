// Stands in for ExoPlayer's decoded subtitle (its cues).
package app.subtitle;

public interface SubtitleResult {
}
