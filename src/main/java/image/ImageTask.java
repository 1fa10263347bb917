package image;

import android.content.Context;
import android.net.Uri;

import app.editor.process.JsonContext;
import app.editor.process.ProcessItem;

/** One picture of an extra layer's render chain: the image at uri, read at the layer's size. */
public class ImageTask extends ProcessItem {
    public final Context appContext;

    public ImageTask(Context context, Uri uri) {
        super(JsonContext.Extend, 0);
        this.appContext = context;
        this.uri = uri;
    }
}
