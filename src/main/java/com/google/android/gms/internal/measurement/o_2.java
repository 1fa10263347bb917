package com.google.android.gms.internal.measurement;

// Measurement script return value (zzam) look-alike.
public class o_2 implements n_2 {
}
