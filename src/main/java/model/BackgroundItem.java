package model;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

/** One blend of the dual exposure list: its name, the picture laid over, how it is blended and its preview. */
public final class BackgroundItem {
    public final String label;
    public final Bitmap bitmap;
    /** null for the entry that lays nothing over. */
    public final PorterDuff.Mode mode;
    public Bitmap previewBitmap;

    public BackgroundItem(String label, Bitmap bitmap, PorterDuff.Mode mode) {
        this.label = label;
        this.bitmap = bitmap;
        this.mode = mode;
    }
}
