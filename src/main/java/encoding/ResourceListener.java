package encoding;

// Listener handed along with a decoded resource.
public interface ResourceListener {
}
