package com.google.android.gms.internal.ads;

// R8-merged class; here kotlin-reflect's type enhancement of an argument: c the new type, b indices consumed.
public final class pl0 {
    public final Object c;
    public final int b;

    public pl0(Object type, int consumed, int kind) {
        this.c = type;
        this.b = consumed;
    }
}
