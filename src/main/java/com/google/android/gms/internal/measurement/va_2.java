package com.google.android.gms.internal.measurement;

// Measurement script "require" function value look-alike over a module registry.
public final class va_2 implements n_2 {
    public final Object a;

    public va_2(Object registry) {
        a = registry;
    }
}
