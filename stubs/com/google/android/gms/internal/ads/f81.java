// Stand-in for the ads SDK's bundled Tink HMAC params protobuf.
package com.google.android.gms.internal.ads;

public class f81 {
    public int tagSize;
    public y71 hash;

    public static bb1 x() {
        return new bb1(new f81());
    }

    public static void B(f81 params, int tagSize) {
        params.tagSize = tagSize;
    }

    public static void A(f81 params, y71 hash) {
        params.hash = hash;
    }

    public int v() {
        return tagSize;
    }

    public y71 w() {
        return hash;
    }
}
