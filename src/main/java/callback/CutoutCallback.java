package callback;

/** Told how a cut-out goes: its steps, previews, the saved file's path, and the end of processing. */
public interface CutoutCallback {
    default void onCutoutFinished(boolean completed) {
        onLoadingFinished(completed);
    }

    default void onSaved(String cacheName) {
        addSticker(cacheName);
    }

    default void onLoadingFinished(boolean loaded) {
    }

    default void addSticker(String path) {
    }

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

    default void onCutoutPreview() {
        onPreviewDone();
    }

    default void onEraseApplied() {
        onEditDone();
    }

    default void onEditDone() {
    }

    default void onPreviewDone() {
    }

    default void onCutoutIdle() {
    }

    /** 1: only redo possible, 2: only undo, 3: neither, other: both. */
    default void onHistoryIndexChanged(int index) {
    }

    default void resetShapeSelection() {
    }
}
