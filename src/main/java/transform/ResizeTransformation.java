/*
 * A Glide transformation that ignores the requested output size and only narrows wide bitmaps.
 * equals, hashCode and the disk cache key all include maxWidth, so Glide caches each width
 * separately.
 */
package transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Scales a bitmap wider than maxWidth down to that width, keeping its aspect ratio. */
public final class ResizeTransformation extends BitmapTransformation {
    private static final String ID = "transform.ResizeTransformation";
    public final int maxWidth;

    public ResizeTransformation(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        // A maxWidth of zero or less turns scaling off. Bitmaps already narrow enough are returned
        // unchanged.
        if (maxWidth <= 0 || width <= maxWidth) {
            return toTransform;
        }
        // The height scales by the same ratio and is at least 1 pixel: 4000×3000 at a maxWidth of
        // 1000 becomes 1000×750.
        int height = Math.max(1, Math.round(toTransform.getHeight() * (maxWidth / (float) width)));
        return Bitmap.createScaledBitmap(toTransform, maxWidth, height, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + maxWidth).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResizeTransformation && ((ResizeTransformation) o).maxWidth == maxWidth;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + maxWidth;
    }
}
