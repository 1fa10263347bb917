package com.google.android.gms.internal.measurement;

// Measurement script evaluation error (zzd) look-alike.
public final class u0_2 extends RuntimeException {
}
