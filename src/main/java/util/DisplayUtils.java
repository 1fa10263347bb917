package util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Density conversion and writing cut-out results as PNG files in the app's cache. */
public final class DisplayUtils {
    /** Folder (below the cache) cut-outs are written to when no other is named. */
    public static final String defaultDir = "editorCutout";

    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Writes the bitmap as PNG into the named cache folder; returns its path, or null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        if (context == null || bitmap == null) {
            return null;
        }
        File folder = new File(context.getCacheDir(), dir == null || dir.isEmpty() ? defaultDir : dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, "cutout_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
