package lifecycle;

// Marker interface of the merged lifecycle class; it declares nothing the code calls.
public interface LifecycleProvider {
}
