// Stand-in for the ads SDK's bundled Tink HMAC key protobuf, also used for its nested format and params messages.
package com.google.android.gms.internal.ads;

public class b81 {
    public int v;
    public int w;
    public b81 params;
    public b81 key;
    public byte[] bytes = new byte[0];

    public static b81 z(Object value, Object registry) throws nb1 {
        if (value instanceof b81) return (b81) value;
        throw new nb1();
    }

    public int v() {
        return v;
    }

    public int w() {
        return w;
    }

    public b81 A() {
        return params;
    }

    public b81 B() {
        return key;
    }

    public int zzd() {
        return bytes.length;
    }

    public byte[] zzA() {
        return bytes;
    }
}
