// Stand-in for the ads SDK's bundled Tink AES-CTR key format protobuf.
package com.google.android.gms.internal.ads;

public class d71 {
    public f71 params;
    public int keySize;

    public static bb1 w() {
        return new bb1(new d71());
    }

    public static void B(d71 format, f71 params) {
        format.params = params;
    }

    public static void C(d71 format, int keySize) {
        format.keySize = keySize;
    }
}
