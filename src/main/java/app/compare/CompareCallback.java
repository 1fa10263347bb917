package app.compare;

// Receives the result of diffing a stored media list against a fresh scan, one item at a time.
public interface CompareCallback {
    void onMatched(Object item);

    void onInserted(Object item);

    void onRemoved(Object item);
}
