// Stand-in for the vendor image library's tone curve (native library not available here).
package com.fenvaro.media.matrix.proc.base;

import java.util.ArrayList;

/** A tone curve through sorted points; by default the straight line from black to white. */
public final class CurveSpline {
    public final ArrayList<CurvePoint> points = new ArrayList<>();

    public CurveSpline() {
        reset();
    }

    public void reset() {
        points.clear();
        points.add(new CurvePoint(0f, 1f));
        points.add(new CurvePoint(1f, 0f));
    }

    public int pointCount() {
        return points.size();
    }

    public CurvePoint getPoint(int index) {
        return index >= 0 && index < points.size() ? points.get(index) : null;
    }

    /** Inserts a point in x order and returns its index. */
    public int addPoint(CurvePoint point) {
        int index = 0;
        while (index < points.size() && points.get(index).x < point.x) {
            index++;
        }
        points.add(index, point);
        return index;
    }

    public boolean isDefault() {
        if (points.size() != 2) {
            return false;
        }
        CurvePoint a = points.get(0);
        CurvePoint b = points.get(1);
        return a.x == 0f && a.y == 1f && b.x == 1f && b.y == 0f;
    }

    /** Output level (0-255) for an input level, interpolating linearly between points. */
    public int evaluate(int level) {
        float x = level / 255f;
        CurvePoint first = points.get(0);
        CurvePoint last = points.get(points.size() - 1);
        float y;
        if (x <= first.x) {
            y = first.y;
        } else if (x >= last.x) {
            y = last.y;
        } else {
            y = last.y;
            for (int i = 1; i < points.size(); i++) {
                CurvePoint a = points.get(i - 1);
                CurvePoint b = points.get(i);
                if (x <= b.x) {
                    float t = b.x == a.x ? 0f : (x - a.x) / (b.x - a.x);
                    y = a.y + (b.y - a.y) * t;
                    break;
                }
            }
        }
        return Math.max(0, Math.min(255, Math.round((1f - y) * 255f)));
    }

    /** The whole curve as a 256-entry table. */
    public int[] toTable() {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = evaluate(i);
        }
        return table;
    }
}
