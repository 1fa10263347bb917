package com.google.android.gms.internal.measurement;

// Measurement scope-factory interface look-alike: h declares a value and returns the scope.
public interface v_2 {
    Object h(n_2 value);
}
