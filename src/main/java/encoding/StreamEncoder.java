package encoding;

// Encoder that writes an InputStream's bytes to a cache file.
public class StreamEncoder {
}
