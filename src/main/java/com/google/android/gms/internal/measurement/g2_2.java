package com.google.android.gms.internal.measurement;

// Measurement event proto (zzfs) look-alike; with no measurement backend it serialises to nothing.
public final class g2_2 {
    public static f2_2 u() {
        return new f2_2();
    }

    public static void G(long time, g2_2 event) {
    }

    public byte[] c() {
        return new byte[0];
    }
}
