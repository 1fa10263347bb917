// Merged statics: consent flag, shared touch-dispatch time, path-data parsing.
package com.google.android.gms.internal.consent_sdk;

import android.graphics.Path;
import androidx.core.graphics.PathParser;
import com.fenvaro.photos.gallery.GalleryCallback;
import com.fenvaro.photos.gallery.GalleryHost;

public final class z_2 {
    public static int e;
    public static long r;
    private static final GalleryHost host = new GalleryHost(new GalleryCallback());

    public static GalleryHost i() { return host; }

    public static Path e(String pathData) { return PathParser.createPathFromPathData(pathData); }
}
