package item;

import android.graphics.Bitmap;
import android.graphics.Xfermode;

/** One blend mode of the dual-exposure panel: the source, the mask drawn over it with the mode, and the preview. */
public final class ApplyState {
    public Bitmap sourceBitmap;
    public Bitmap maskBitmap;
    public Bitmap previewBitmap;
    public String name;
    public Xfermode xfermode;
    public int index;
}
