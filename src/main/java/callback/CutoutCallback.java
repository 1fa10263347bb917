package callback;

/** Told how a cut-out goes: applied, extracted, saved (with the file's path), finished. */
public interface CutoutCallback {
    void onCutoutFinished(boolean completed);

    void onSaved(String cacheName);

    default void onCutoutApplied() {
    }

    default void onCutoutExtracted() {
    }

    default void onCutoutSaved(String cacheName) {
        onSaved(cacheName);
    }

    default void onProcessFinished(boolean manual) {
        onCutoutFinished(manual);
    }
}
