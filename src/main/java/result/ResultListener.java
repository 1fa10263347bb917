package result;

// Marker for objects handed a result.
public interface ResultListener {
}
