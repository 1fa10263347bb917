package common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import gift.GiftIconLoader;

/** Kind 18: puts a gift icon that finished loading into its row's image view, if the view is still there. */
public final class ImageCallback implements GiftIconLoader.IconCallback {
    public final WeakReference reference;
    public final int kind;

    public ImageCallback(WeakReference reference, int kind) {
        this.reference = reference;
        this.kind = kind;
    }

    @Override
    public void onIconLoaded(Bitmap bitmap) {
        ImageView view = (ImageView) reference.get();
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
