package listener;

/** Told when the cut-out view's undo state changes (see EditorCutoutView.undo) or a shape is dropped. */
public interface CutoutViewListener {
    void onStepChanged(int step);

    void clearShapeSelection();
}
