package com.fenvaro.cutout.model;

import android.graphics.Path;

/** One stroke of a manual cut-out: type 1 keeps what it covers, 2 erases; width and edge blur in pixels. */
public final class CutoutData {
    public final int type;
    public final Path path;
    public final float strokeWidth;
    public final float blurRadius;

    public CutoutData(int type, Path path, float strokeWidth, float blurRadius) {
        this.type = type;
        this.path = path;
        this.strokeWidth = strokeWidth;
        this.blurRadius = Math.max(0.5f, blurRadius);
    }
}
