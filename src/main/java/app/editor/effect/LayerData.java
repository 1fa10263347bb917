package app.editor.effect;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** A rendered picture handed to the item that shows it; bitmapPool, when set, lends the copy's bitmap. */
public final class LayerData {
    public final Bitmap bitmap;
    public BitmapPool bitmapPool;

    public LayerData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
