// Merged statics: consent flag, shared touch-dispatch time.
package com.google.android.gms.internal.consent_sdk;

import com.fenvaro.photos.gallery.GalleryCallback;
import com.fenvaro.photos.gallery.GalleryHost;

public final class z_2 {
    public static int e;
    public static long r;
    /**
     * Built once when the class loads; i() returns this one instance on every call, so all callers
     * share it.
     */
    private static final GalleryHost host = new GalleryHost(new GalleryCallback());

    public static GalleryHost i() { return host; }
}
