// Stands in for Firebase measurement's conditional user property parcel (zzac).
package com.google.android.gms.measurement.internal;

public final class zzac {
    public String a;
    public zzlj c;
}
