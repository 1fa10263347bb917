// Stands in for ExoPlayer's TTML subtitle decoder (ExoPlayer is not served here).
package app.subtitle.ttml;

import app.subtitle.SubtitleDecoder;

public final class TtmlDecoder extends SubtitleDecoder {
    public TtmlDecoder() {
    }
}
