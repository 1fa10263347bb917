package record;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** A brush stroke recorded on the preview: its points in view coordinates and the sizes to map them. */
public final class ProcessParams {
    public final int kind;
    public int imageWidth;
    public int imageHeight;
    public float viewWidth;
    public float viewHeight;
    public float paintSize;
    public float brushValue;
    public String brushMode;
    public RectF bounds;
    public final ArrayList<PointF> pointList = new ArrayList<>();

    public ProcessParams(int kind) {
        this.kind = kind;
    }

    public final void setPointList(List<? extends PointF> points) {
        pointList.clear();
        if (points != null) {
            pointList.addAll(points);
        }
    }
}
