/*
 * Describes an image source as a bitmap, a resource id or a Uri. Only the bitmap form is eager
 * (isLazy false), and it reads the bitmap's size, so a null bitmap throws NullPointerException
 * there.
 */
package app.gesture;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ImageSource2 {

    public final Bitmap bitmap;
    public final Uri uri;
    public final Integer resourceId;

    public boolean isLazy;
    public boolean isRecycled;

    public ImageSource2(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.uri = null;
        this.resourceId = null;
        this.isLazy = false;
        this.bitmap.getWidth();
        this.bitmap.getHeight();
        this.isRecycled = false;
    }

    public ImageSource2(int resourceDepth) {
        this.bitmap = null;
        this.uri = null;
        this.resourceId = resourceDepth;
        this.isLazy = true;
    }

    public ImageSource2(Uri uri) {
        String uriString = uri.toString();
        if (uriString.startsWith("file:///")) {
            File file = new File(uriString.substring(7));
            if (!file.exists()) {
                try {
                    uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Ignore
                }
            }
        }
        this.bitmap = null;
        this.uri = uri;
        this.resourceId = null;
        this.isLazy = true;
    }
}
