package adapter;

/** Marks the collage panel that the layout list reports taps to. */
public interface LayoutItemListener {
}
