// Stands in for the Google ads SDK's cached app settings (json and its update time).
package com.google.android.gms.internal.ads;

public final class bq {
    public final String e;
    public final long f;

    public bq(String e, long f) {
        this.e = e;
        this.f = f;
    }
}
