package com.google.android.gms.internal.measurement;

// Measurement script statement-block result (zzag) look-alike.
public class f_2 implements n_2 {
}
