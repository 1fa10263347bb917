package app.preview;

/** Told how writing an edited image ended: the saved item's uri, or a failure. */
public interface InteractiveLayer {
    void onSaveResult(Object result);

    void onSaveFailed();
}
