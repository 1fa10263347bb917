package cropview;

import android.graphics.PointF;
import android.graphics.RectF;

/** The crop frame: its rectangle, its four corner handles and its four edge midpoints. */
public final class CropRegion {
    public final RectF rect = new RectF();
    /** Left-top, right-top, right-bottom, left-bottom. */
    public final PointF[] corners = {new PointF(), new PointF(), new PointF(), new PointF()};
    /** Top, right, bottom, left. */
    public final PointF[] edges = {new PointF(), new PointF(), new PointF(), new PointF()};

    public void set(RectF r) {
        rect.set(r);
        CropRectUtils.fitCorners(corners, rect);
        CropEdgeUtils.fitEdges(edges, rect);
    }
}
