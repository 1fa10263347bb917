package element;

import android.graphics.drawable.Drawable;

import app.mirror.LayerItem;

/** A sticker element drawn from a drawable. */
public class StickerElement extends LayerItem {
    public Drawable drawable;
}
