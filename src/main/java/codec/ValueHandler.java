package codec;

// Converts a value of one raw type to a target type.
public interface ValueHandler {
}
