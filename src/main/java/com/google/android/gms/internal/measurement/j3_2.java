package com.google.android.gms.internal.measurement;

// R8-merged value holder: kind a with two slots (view binding roots, zip entry, frame output, split request).
public final class j3_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public j3_2(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public j3_2(Object b) {
        this(0, b, null);
    }
}
