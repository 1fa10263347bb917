/*
 * Plain mutable holder for an element's bounds, clip bounds, image text and text.
 */
package splicing.model;

import android.graphics.RectF;

public final class ElementState {
    public RectF clipBounds;
    public RectF bounds;
    public ImageText image;
    public TextElement text;
}
