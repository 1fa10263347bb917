// Stands in for ExoPlayer's MP4 WebVTT subtitle decoder (ExoPlayer is not served here).
package app.subtitle.webvtt;

import app.subtitle.SubtitleDecoder;

public final class Mp4WebvttDecoder extends SubtitleDecoder {
    public Mp4WebvttDecoder() {
    }
}
