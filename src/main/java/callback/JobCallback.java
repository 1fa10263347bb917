package callback;

// Told when a decode job of the image engine finishes.
public interface JobCallback {
}
