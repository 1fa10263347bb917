package editing;

/** Told when the layers list changed: a layer moved, was removed, or the list was rebuilt. */
public interface PhotoLayerListener {
    default void onLayerMoved(int from, int to) {
    }

    default void onItemRemoved(int position) {
    }

    default void onLayersChanged() {
    }
}
