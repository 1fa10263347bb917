// Stand-in for the vendor image library's curve processor (native library not available here).
package com.fenvaro.media.matrix.proc.base;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.fenvaro.lib.photos.editor.widget.CurvesChangeHandler;

/**
 * The four curves of the curve editor (RGB, red, green, blue), the active one and the geometry
 * they are drawn in. Changes are reported to the callback.
 */
public class CurveProcessor {
    public static final CurveType[] CHANNELS = {CurveType.RGB, CurveType.RED, CurveType.GREEN, CurveType.BLUE};
    public static final Object Companion = new Object();

    public final CurveStyle style;
    public final CurvesChangeHandler callback;
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public CurveSpline[] curves = {new CurveSpline(), new CurveSpline(), new CurveSpline(), new CurveSpline()};
    public CurveType curveType = CurveType.RGB;
    public float width;
    public float height;
    public int margin;
    public int selectedIndex = -1;
    public boolean pointRemoved;
    public boolean disabled;
    public long lastUpdateTime;

    public CurveProcessor(CurveStyle style, CurvesChangeHandler callback) {
        this.style = style;
        this.callback = callback;
        curvePaint.setStyle(Paint.Style.STROKE);
    }

    /** Draws one curve and returns its points in grid pixels. */
    public CurvePoint[] drawCurve(Canvas canvas, CurveType type, int index) {
        CurveSpline curve = curves[Math.max(0, Math.min(3, index))];
        int color = type == CurveType.RED ? style.peek : type == CurveType.GREEN ? style.up : type == CurveType.BLUE ? style.down : style.start;
        curvePaint.setColor(color | 0xFF000000);
        curvePaint.setStrokeWidth(style.curveWidth);
        Path path = new Path();
        for (int level = 0; level <= 255; level++) {
            float x = level / 255f * width;
            float y = (1f - curve.evaluate(level) / 255f) * height;
            if (level == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.transform(matrix);
        canvas.drawPath(path, curvePaint);
        CurvePoint[] points = new CurvePoint[curve.pointCount()];
        for (int i = 0; i < points.length; i++) {
            CurvePoint p = curve.getPoint(i);
            points[i] = new CurvePoint(p.x * width, p.y * height);
        }
        return points;
    }

    public void notifyCurveChanged() {
        if (callback != null) {
            callback.onCurvesChanged(this);
        }
    }

    public void notifyChanged() {
        notifyCurveChanged();
    }

    /** Per channel tables: each channel's curve after the RGB curve. */
    public int[][] tables() {
        int[] rgb = curves[0].toTable();
        int[][] tables = new int[3][256];
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < 256; i++) {
                tables[c][i] = curves[c + 1].evaluate(rgb[i]);
            }
        }
        return tables;
    }
}
