// Stand-in for the ads SDK's bundled Tink AES-CTR-HMAC AEAD key protobuf and its inner keys (parses nothing here).
package com.google.android.gms.internal.ads;

public class x61 {
    public static x61 y(Object bytes, Object registry) throws nb1 {
        throw new nb1();
    }

    public int v() {
        return 0;
    }

    public Object w() {
        return null;
    }

    public x61 z() {
        return this;
    }

    public x61 A() {
        return this;
    }

    public x61 B() {
        return this;
    }

    public int zzd() {
        return 0;
    }

    public byte[] zzA() {
        return new byte[0];
    }
}
