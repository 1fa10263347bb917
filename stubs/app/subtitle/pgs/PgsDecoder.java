// Stands in for ExoPlayer's PGS subtitle decoder (ExoPlayer is not served here).
package app.subtitle.pgs;

import app.subtitle.SubtitleDecoder;

public final class PgsDecoder extends SubtitleDecoder {
    public PgsDecoder() {
    }
}
