package com.google.android.gms.internal.measurement;

// Measurement script value (zzap) look-alike; S is the undefined value.
public interface n_2 {
    n_2 S = new n_2() {
    };
}
