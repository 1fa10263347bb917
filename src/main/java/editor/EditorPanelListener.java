package editor;

/** A panel with a colour list, told when the picked colour is cleared or the blur background is switched. */
public interface EditorPanelListener {
    default void onColorCleared() {
    }

    default void onBlurToggled(boolean visible) {
    }
}
