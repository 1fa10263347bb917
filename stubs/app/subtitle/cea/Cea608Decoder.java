// Stands in for ExoPlayer's CEA-608 caption decoder (ExoPlayer is not served here).
package app.subtitle.cea;

import app.subtitle.SubtitleDecoder;

public final class Cea608Decoder extends SubtitleDecoder {
    public Cea608Decoder(String mimeType, int accessibilityChannel) {
    }
}
