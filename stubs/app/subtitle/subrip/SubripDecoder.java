// Stands in for ExoPlayer's SubRip subtitle decoder (ExoPlayer is not served here).
package app.subtitle.subrip;

import app.subtitle.SubtitleDecoder;

public final class SubripDecoder extends SubtitleDecoder {
    public SubripDecoder() {
    }
}
