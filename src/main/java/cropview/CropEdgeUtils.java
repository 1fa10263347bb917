package cropview;

import android.graphics.PointF;
import android.graphics.RectF;

public final class CropEdgeUtils {
    private CropEdgeUtils() {
    }

    /** Puts the four edge points on the midpoints of the rectangle's sides. */
    public static void fitEdges(PointF[] edges, RectF rect) {
        edges[0].set(rect.centerX(), rect.top);
        edges[1].set(rect.right, rect.centerY());
        edges[2].set(rect.centerX(), rect.bottom);
        edges[3].set(rect.left, rect.centerY());
    }
}
