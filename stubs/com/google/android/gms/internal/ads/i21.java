// Stand-in for the ads SDK's bundled Tink AES-CTR-HMAC AEAD protobuf serialization.
package com.google.android.gms.internal.ads;

public final class i21 {
    public static final v41 a = new v41();

    public static Object a(Object hashType) {
        return hashType;
    }

    public static Object b(Object outputPrefix) {
        return outputPrefix;
    }
}
