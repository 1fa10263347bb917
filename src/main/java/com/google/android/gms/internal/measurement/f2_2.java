package com.google.android.gms.internal.measurement;

// Builder of g2_2 (measurement event proto) look-alike.
public final class f2_2 {
    public final g2_2 b = new g2_2();

    public void e() {
    }

    public void i(j2_2 param) {
    }

    public g2_2 c() {
        return b;
    }
}
