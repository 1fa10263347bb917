package app.editor.layer;

/** How the collage editor shows its cells: 0 for the first (original) ratio, 3 for the others. */
public class LayoutLayer {
    public int displayMode;
}
