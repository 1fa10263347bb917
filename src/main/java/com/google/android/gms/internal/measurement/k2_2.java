package com.google.android.gms.internal.measurement;

// Measurement event parameter proto (zzfw) look-alike: u() starts a builder.
public final class k2_2 {
    public static j2_2 u() {
        return new j2_2();
    }
}
