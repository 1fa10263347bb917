package com.google.android.gms.internal.measurement;

// Measurement script "internal.platform" module look-alike.
public final class c1_2 {
    public static final c1_2 a = new c1_2();
}
