package events;

// Marker interface of the merged event class; it declares nothing the code calls.
public interface EventHandler {
}
