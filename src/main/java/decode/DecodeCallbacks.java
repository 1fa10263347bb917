package decode;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

// Glide Downsampler.DecodeCallbacks under its shortened name: h after reading the bounds, p after decoding.
public interface DecodeCallbacks {
    void h();

    void p(Bitmap bitmap, BitmapPool pool);
}
