package listeners;

// A callback registered with a listener registry.
public interface Callback {
}
