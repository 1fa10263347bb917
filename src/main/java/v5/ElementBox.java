/*
 * Pairs a text element with a rectangle for its bounds.
 */
package v5;

import android.graphics.RectF;

public final class ElementBox {
    public TextElement element;
    public RectF bounds;
}
