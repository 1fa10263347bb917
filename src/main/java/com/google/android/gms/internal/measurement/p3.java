package com.google.android.gms.internal.measurement;

// Measurement flag holder look-alike.
public final class p3 {
    public static final p3 f = new p3();
}
