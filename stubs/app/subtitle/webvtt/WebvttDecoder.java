// Stands in for ExoPlayer's WebVTT subtitle decoder (ExoPlayer is not served here).
package app.subtitle.webvtt;

import app.subtitle.SubtitleDecoder;

public final class WebvttDecoder extends SubtitleDecoder {
    public WebvttDecoder() {
    }
}
