/*
 * Mutable holder of a text's styling, with defaults for a new text: white, fully opaque, centred
 * and horizontal, with transparent stroke, background and shadow.
 */
package model;

import android.graphics.Color;
import android.text.Layout;

/** The style of a text: font, colours, stroke, shadow, background, spacing and alignment. */
public final class TextAttributes {
    public String fontName = "default";
    public int textColor = Color.WHITE;
    public int textAlpha = 255;
    public int strokeColor = Color.TRANSPARENT;
    /**
     * Stroke width, shadow offsets and radius, spacings and size offset start at 0, so a new text
     * has none.
     */
    public float strokeWidth;
    public int bgColor = Color.TRANSPARENT;
    public int bgAlpha = 255;
    public int bgIndex;
    public int shadowColor = Color.TRANSPARENT;
    public float shadowX;
    public float shadowY;
    public float shadowRadius;
    /** 1 horizontal, 2 vertical. */
    public int orientation = 1;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float lineSpacing;
    public float letterSpacing;
    public float sizeOffset;
}
