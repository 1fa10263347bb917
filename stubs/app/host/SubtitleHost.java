// Stands in for the ExoPlayer host object one DvbPageState constructor takes; nothing reads it.
package app.host;

public final class SubtitleHost {
}
