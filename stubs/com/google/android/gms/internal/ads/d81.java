// Stand-in for the ads SDK's bundled Tink HMAC key format protobuf.
package com.google.android.gms.internal.ads;

public class d81 {
    public f81 params;
    public int keySize;

    public static bb1 x() {
        return new bb1(new d81());
    }

    public static void C(d81 format, f81 params) {
        format.params = params;
    }

    public static void D(d81 format, int keySize) {
        format.keySize = keySize;
    }

    public Object b() {
        return this;
    }
}
