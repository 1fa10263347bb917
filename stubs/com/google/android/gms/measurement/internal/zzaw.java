// Stands in for Firebase measurement's event parcel (zzaw): name, parameters, origin, time.
package com.google.android.gms.measurement.internal;

public final class zzaw {
    public final String a;
    public final zzau b;
    public final String c;
    public final long d;

    public zzaw(String a, zzau b, String c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "origin=" + c + ",name=" + a + ",params=" + b.a;
    }
}
