// Stands in for Firebase measurement's user property parcel (zzlj): name and value.
package com.google.android.gms.measurement.internal;

public final class zzlj {
    public String b;
    public Object value;

    public Object h() {
        return value;
    }
}
