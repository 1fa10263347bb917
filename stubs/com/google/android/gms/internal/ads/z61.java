// Stand-in for the ads SDK's bundled Tink AES-CTR-HMAC key format protobuf: y the AES-CTR part, z the HMAC part.
package com.google.android.gms.internal.ads;

public class z61 {
    public b81 aesCtr;
    public b81 hmac;

    public static z61 x(Object value, Object registry) throws nb1 {
        if (value instanceof z61) return (z61) value;
        throw new nb1();
    }

    public b81 y() {
        return aesCtr;
    }

    public b81 z() {
        return hmac;
    }

    public d71 aesCtrFormat;
    public d81 hmacFormat;

    public static bb1 v() {
        return new bb1(new z61());
    }

    public static void A(z61 format, d71 aesCtr) {
        format.aesCtrFormat = aesCtr;
    }

    public static void B(z61 format, d81 hmac) {
        format.hmacFormat = hmac;
    }

    public Object b() {
        return this;
    }
}
