// Merged statics: consent flag, shared touch-dispatch time, path-data parsing.
package com.google.android.gms.internal.consent_sdk;

import android.graphics.Path;
import androidx.core.graphics.PathParser;

public final class z_2 {
    public static int e;
    public static long r;

    public static Path e(String pathData) { return PathParser.createPathFromPathData(pathData); }
}
