package app.editor.layout;

import android.graphics.RectF;

/** Starting values of a layout cell before its shape reports real bounds. */
public final class LayoutDefaults {
    public static final RectF VIEW_BOUNDS = new RectF();

    private LayoutDefaults() {
    }
}
