// Stands in for ExoPlayer's tx3g subtitle decoder (ExoPlayer is not served here).
package app.subtitle.tx3g;

import app.subtitle.SubtitleDecoder;
import java.util.List;

public final class Tx3gDecoder extends SubtitleDecoder {
    public Tx3gDecoder(List initializationData) {
    }
}
