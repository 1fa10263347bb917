// Stand-in for the ads SDK's bundled Tink AES-CTR params protobuf.
package com.google.android.gms.internal.ads;

public class f71 {
    public int ivSize;

    public static bb1 w() {
        return new bb1(new f71());
    }

    public static void z(f71 params, int ivSize) {
        params.ivSize = ivSize;
    }
}
