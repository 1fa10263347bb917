package utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes the cutout screens lay out with. */
public final class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;

    private ScreenUtils() {
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** The side of the cutout preview: the screen's shorter side. */
    public static int getCutoutSize(Context context) {
        init(context);
        return Math.min(screenWidth, screenHeight);
    }
}
