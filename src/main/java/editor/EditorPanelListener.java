package editor;

/** A panel with a colour list, told when the picked colour is cleared. */
public interface EditorPanelListener {
    void onColorCleared();
}
