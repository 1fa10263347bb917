package app.editor.effect;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** A rendered picture handed to the item that shows it; bitmapPool, when set, lends the copy's bitmap. */
public final class LayerData {
    public final Bitmap bitmap;
    public BitmapPool bitmapPool;
    public Uri uri;

    public LayerData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
