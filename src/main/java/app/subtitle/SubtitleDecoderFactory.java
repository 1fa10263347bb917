package app.subtitle;

/** Makes the text decoders for subtitle formats. */
public interface SubtitleDecoderFactory {
}
