/*
 * loadPayload opens a stream from the content uri, from assets when the path has the android_asset
 * prefix, or otherwise from a plain file path, then decodes it. When blur is on and the radius is
 * positive, it blurs the picture by shrinking it and scaling it back up. It returns a
 * BitmapHolder, or null when anything fails or nothing was decoded. deliver passes a non-null
 * payload to callback.setSource; callback must be set first, or the payload is dropped.
 */
package placement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import app.editor.process.InteractiveLayer;
import app.gif.BitmapHolder;
import layer.PayloadProvider;

/**
 * Reads a background picture (from a uri or an asset/file path), blurred by radius when blur is
 * on, and hands it to callback.setSource as a BitmapHolder.
 */
public final class BackgroundLoader extends PayloadProvider {
    public final Context context;
    public final Uri uri;
    public final String path;
    public final int radius;
    public final boolean blur;
    public InteractiveLayer callback;

    public BackgroundLoader(Context context, Uri uri, int radius, boolean blur) {
        this.context = context;
        this.uri = uri;
        this.path = null;
        this.radius = radius;
        this.blur = blur;
    }

    public BackgroundLoader(int radius, Context context, String path, boolean blur) {
        this.context = context;
        this.uri = null;
        this.path = path;
        this.radius = radius;
        this.blur = blur;
    }

    @Override
    public Object loadPayload() {
        Bitmap bitmap = null;
        try {
            InputStream in;
            if (uri != null) {
                in = context.getContentResolver().openInputStream(uri);
            } else if (path != null && path.startsWith("file:///android_asset/")) {
                in = context.getAssets().open(path.substring("file:///android_asset/".length()));
            } else {
                in = path == null ? null : new java.io.FileInputStream(path);
            }
            if (in != null) {
                try (InputStream stream = in) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With blur on, the picture decodes at a quarter of each side, so about one
                    // sixteenth of the pixels: for example, 4000x3000 decodes to 1000x750.
                    options.inSampleSize = blur ? 4 : 1;
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                }
            }
        } catch (Exception e) {
            // Any failure to open or decode, including a missing file or asset, returns null
            // instead of throwing.
            return null;
        }
        if (bitmap != null && blur && radius > 0) {
            // Example: a 1000x750 bitmap with radius 10 shrinks to 100x75 with filtering and is
            // scaled back to 1000x750, which smears detail over about 10 pixels. The max(1, ...)
            // guards keep each shrunken side at least one pixel.
            int step = Math.max(1, radius);
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / step), Math.max(1, bitmap.getHeight() / step), true);
            bitmap = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        }
        return bitmap == null ? null : new BitmapHolder(bitmap);
    }

    /** Loads and delivers the picture (call off the main thread; delivery is posted by the caller). */
    public void deliver(Object payload) {
        if (callback != null && payload != null) {
            callback.setSource(payload);
        }
    }
}
