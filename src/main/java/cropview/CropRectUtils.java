package cropview;

import android.graphics.PointF;
import android.graphics.RectF;

public final class CropRectUtils {
    private CropRectUtils() {
    }

    /** Puts the four corner points on the rectangle's corners. */
    public static void fitCorners(PointF[] corners, RectF rect) {
        corners[0].set(rect.left, rect.top);
        corners[1].set(rect.right, rect.top);
        corners[2].set(rect.right, rect.bottom);
        corners[3].set(rect.left, rect.bottom);
    }
}
