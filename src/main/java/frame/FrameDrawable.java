package frame;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** A drawable showing frames of an animated sticker; the frame on show can be read as a bitmap. */
public abstract class FrameDrawable extends Drawable {
    public abstract Bitmap getFrameBitmap();
}
