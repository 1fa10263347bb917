// Stand-in for the vendor image library's curve options (native library not available here).
package com.fenvaro.media.matrix.proc.base;

public final class CurvesOptions extends CurveStyle {
    public CurvesOptions(int gridColor, float gridWidth, int borderColor, float borderWidth, int start, int peek, int up, int down, float curveWidth) {
        super(gridColor, gridWidth, borderColor, borderWidth, start, peek, up, down, curveWidth);
    }
}
