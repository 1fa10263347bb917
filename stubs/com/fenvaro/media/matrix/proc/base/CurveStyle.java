// Stand-in for the vendor image library's curve drawing style (native library not available here).
package com.fenvaro.media.matrix.proc.base;

/** Colours and widths of the curve editor: grid, border, and the RGB (start), red (peek), green (up) and blue (down) curves. */
public class CurveStyle {
    public int gridColor;
    public float gridWidth;
    public int borderColor;
    public float borderWidth;
    public int start;
    public int peek;
    public int up;
    public int down;
    public float curveWidth;

    public CurveStyle(int gridColor, float gridWidth, int borderColor, float borderWidth, int start, int peek, int up, int down, float curveWidth) {
        this.gridColor = gridColor;
        this.gridWidth = gridWidth;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.start = start;
        this.peek = peek;
        this.up = up;
        this.down = down;
        this.curveWidth = curveWidth;
    }
}
