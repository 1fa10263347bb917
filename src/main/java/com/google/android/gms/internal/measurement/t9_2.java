package com.google.android.gms.internal.measurement;

// Measurement feature-flag supplier look-alike: b.a.zza() reads the (unset) flag set.
public final class t9_2 {
    public static final t9_2 b = new t9_2();
    public final t9_2 a = this;

    public Object zza() {
        return null;
    }
}
