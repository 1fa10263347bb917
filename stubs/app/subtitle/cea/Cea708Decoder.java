// Stands in for ExoPlayer's CEA-708 caption decoder (ExoPlayer is not served here).
package app.subtitle.cea;

import app.subtitle.SubtitleDecoder;

public final class Cea708Decoder extends SubtitleDecoder {
    public Cea708Decoder(int accessibilityChannel) {
    }
}
