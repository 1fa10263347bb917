package property;

// Creates an encoder.
public interface PropertyListener {
    Object createEncoder();
}
