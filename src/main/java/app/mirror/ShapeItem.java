package app.mirror;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

/** A cell of a collage layout: where it is, its picture and its border colour. */
public final class ShapeItem {
    /** The cell's picture. */
    public static final class Image {
        public Bitmap bitmap;
    }

    public final int position;
    public final RectF bounds = new RectF();
    public final Image image = new Image();
    public int borderColor = Color.TRANSPARENT;
    public Runnable onChange;

    public ShapeItem(int position) {
        this.position = position;
    }

    public void refresh() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
