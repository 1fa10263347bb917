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

    public int version;

    /**
     * Parses no bytes: a value already a d81 is returned as is, else nb1 is thrown.
     */
    public static d81 A(Object value, Object registry) throws nb1 {
        if (value instanceof d81) return (d81) value;
        throw new nb1();
    }

    public int w() {
        return version;
    }

    public int v() {
        return keySize;
    }

    public f81 B() {
        return params;
    }
}
