package com.google.android.gms.internal.measurement;

// Measurement scope-factory marker interface look-alike.
public interface v_2 {
}
