// Stand-in for the FaceUnity kit's file helpers (render SDK not available here): open a path or content uri, decode a bitmap.
package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StorageUtils {
    public static InputStream openInputStream(Context context, String path) {
        try {
            if (path.startsWith("content://")) {
                return context.getContentResolver().openInputStream(Uri.parse(path));
            }
            return new FileInputStream(path);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Decodes the file at about the given size (a power-of-two sample size). */
    public static Bitmap decodeBitmap(int width, int height, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
