package wf;

// Marker interface of the merged handler; it declares nothing the code calls.
public interface g_2 {
}
