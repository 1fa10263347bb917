package app.editor.listener;

/** Told when the shape a picture is drawn in has new bounds. */
public interface ChangeListener {
    default void onChanged() {
        refreshBounds();
        refreshLayout();
    }

    default void refreshBounds() {
    }

    default void refreshLayout() {
    }
}
