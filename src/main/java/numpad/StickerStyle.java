package numpad;

import android.graphics.drawable.Drawable;

/** The look of the number pad keys. */
public class StickerStyle {
    public int textColor;
    public Drawable background;
    public float textSize;
    public int itemSize;
    public boolean showDelete;
    public Drawable icon;
    public int iconSize;
}
