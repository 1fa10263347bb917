package com.google.android.gms.internal.measurement;

// Measurement feature-flag supplier look-alike: b.a.zza() reads the (unset) flag set.
public final class w7_2 {
    public static final w7_2 b = new w7_2();
    public final w7_2 a = this;

    public Object zza() {
        return null;
    }
}
