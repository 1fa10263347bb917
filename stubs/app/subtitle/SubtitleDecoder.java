// Stands in for ExoPlayer's simple subtitle decoder; the text decoders below it decode no cues here.
package app.subtitle;

public abstract class SubtitleDecoder {
    public static final SubtitleResult NO_CUES = new SubtitleResult() {
    };

    public SubtitleResult decode(int length, boolean reset, byte[] data) {
        return NO_CUES;
    }
}
