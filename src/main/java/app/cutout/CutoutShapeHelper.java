/*
 * Places square touch handles on the four edge midpoints of a quadrilateral given as four x,y
 * pairs in a flat array, and records those midpoints as points. Both update methods overwrite the
 * preallocated public fields in place, and each needs at least eight floats or throws
 * ArrayIndexOutOfBoundsException.
 */
package app.cutout;

import android.content.res.Resources;
import android.graphics.RectF;

import sweet.selfie.beauty.camera.ar.R;

import android.graphics.PointF;

public final class CutoutShapeHelper {

    public final float handleSize;
    /**
     * Holds twice handleSize, and each handle rect reaches this far on every side of its center,
     * so a handle is four handleSize units wide.
     */
    public final float handleHalfSize;
    public final RectF edgeRectA = new RectF();
    public final RectF edgeRectB = new RectF();
    public final RectF edgeRectC = new RectF();
    public final RectF edgeRectD = new RectF();
    public final PointF edgeCenterA = new PointF();
    public final PointF edgeCenterB = new PointF();
    public final PointF edgeCenterC = new PointF();
    public final PointF edgeCenterD = new PointF();

    public CutoutShapeHelper(Resources resources) {
        handleSize = resources.getDimension(R.dimen.cutout_shape_border_point_size);
        handleHalfSize = handleSize * 2.0f;
    }

    public void updateEdgeRects(float[] edgePoints) {

        // Pairs are P0=[0,1], P1=[2,3], P2=[4,5], P3=[6,7]. For {0,0, 100,0, 0,80, 100,80} the
        // centers are A (0,40), B (50,0), C (100,40) and D (50,80), and with handleSize 10 rect A
        // becomes (-20,20)-(20,60).
        float midAtoBX = (edgePoints[4] + edgePoints[0]) * 0.5f;
        float midAtoBY = (edgePoints[5] + edgePoints[1]) * 0.5f;
        float midBtoCX = (edgePoints[0] + edgePoints[2]) * 0.5f;
        float midBtoCY = (edgePoints[1] + edgePoints[3]) * 0.5f;
        float midCtoDX = (edgePoints[2] + edgePoints[6]) * 0.5f;
        float midCtoDY = (edgePoints[3] + edgePoints[7]) * 0.5f;
        float midDtoAX = (edgePoints[6] + edgePoints[4]) * 0.5f;
        float midDtoAY = (edgePoints[7] + edgePoints[5]) * 0.5f;

        edgeRectA.set(midAtoBX - handleHalfSize, midAtoBY - handleHalfSize, midAtoBX + handleHalfSize, midAtoBY + handleHalfSize);
        edgeRectB.set(midBtoCX - handleHalfSize, midBtoCY - handleHalfSize, midBtoCX + handleHalfSize, midBtoCY + handleHalfSize);
        edgeRectC.set(midCtoDX - handleHalfSize, midCtoDY - handleHalfSize, midCtoDX + handleHalfSize, midCtoDY + handleHalfSize);
        edgeRectD.set(midDtoAX - handleHalfSize, midDtoAY - handleHalfSize, midDtoAX + handleHalfSize, midDtoAY + handleHalfSize);
    }

    public void updateEdgeCenters(float[] edgePoints) {
        edgeCenterA.x = (edgePoints[4] + edgePoints[0]) * 0.5f;
        edgeCenterA.y = (edgePoints[5] + edgePoints[1]) * 0.5f;
        // edgeCenterC takes the P0–P1 midpoint that edgeRectB is built on, and edgeCenterB takes
        // the P1–P3 midpoint that edgeRectC is built on.
        edgeCenterC.x = (edgePoints[0] + edgePoints[2]) * 0.5f;
        edgeCenterC.y = (edgePoints[1] + edgePoints[3]) * 0.5f;
        edgeCenterB.x = (edgePoints[2] + edgePoints[6]) * 0.5f;
        edgeCenterB.y = (edgePoints[3] + edgePoints[7]) * 0.5f;
        edgeCenterD.x = (edgePoints[6] + edgePoints[4]) * 0.5f;
        edgeCenterD.y = (edgePoints[7] + edgePoints[5]) * 0.5f;
    }
}
