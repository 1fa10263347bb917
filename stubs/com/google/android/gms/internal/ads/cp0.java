// Stand-in for the ads SDK's cache connection callback, merged with its bundled Tink HMAC key builder (b parameters, c key bytes, d id requirement).
package com.google.android.gms.internal.ads;

public final class cp0 {
    public cp0(b5_2 connector, int kind, zzayb request, ta_2 response) {
    }

    public Object b;
    public Object c;
    public Object d;

    public cp0(int unused) {
    }

    public un_2 B() {
        return new un_2() {
        };
    }
}
