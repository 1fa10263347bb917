package app.image;

import android.content.Context;

/** A splicing text or cover to load: its source, kind and index, the layer it belongs to, the strip width and height limit. */
public class ImageLoadRequest {
    public final Context context;
    public final String source;
    public final int kind;
    public final int index;
    public Object layer;
    public float layoutWidth;
    public float maxHeight;

    public ImageLoadRequest(Context context, String source, int kind, int index) {
        this.context = context;
        this.source = source;
        this.kind = kind;
        this.index = index;
    }
}
