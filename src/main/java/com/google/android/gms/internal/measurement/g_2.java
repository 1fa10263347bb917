package com.google.android.gms.internal.measurement;

// Measurement script number value (zzah) look-alike.
public final class g_2 implements n_2 {
    public final double a;

    public g_2(double a) {
        this.a = a;
    }
}
