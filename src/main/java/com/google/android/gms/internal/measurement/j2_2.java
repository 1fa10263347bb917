package com.google.android.gms.internal.measurement;

// Measurement event parameter builder (zzfv) look-alike.
public final class j2_2 {
    public void g(String name) {
    }
}
