// Stand-in for the vendor image library's curve point (native library not available here).
package com.fenvaro.media.matrix.proc.base;

/** A point of a curve, both coordinates from 0 to 1, y growing downwards. */
public final class CurvePoint {
    public float x;
    public float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
