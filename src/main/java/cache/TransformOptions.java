package cache;

// Options passed along when data is encoded or transformed.
public class TransformOptions {
}
