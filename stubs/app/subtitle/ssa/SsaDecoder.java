// Stands in for ExoPlayer's SSA subtitle decoder (ExoPlayer is not served here).
package app.subtitle.ssa;

import app.subtitle.SubtitleDecoder;
import java.util.List;

public final class SsaDecoder extends SubtitleDecoder {
    public SsaDecoder(List initializationData) {
    }
}
