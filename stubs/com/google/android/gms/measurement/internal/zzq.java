// Stands in for Firebase measurement's app metadata parcel (zzq): app id and app name.
package com.google.android.gms.measurement.internal;

public final class zzq {
    public String a;
    public String b;
}
