package com.google.android.gms.internal.ads;

// Binding of the pro tip dialog (layout_pro_selected_tip): a root, the ad option (b-d), close (e), play icon (f),
// the subscription option (g-i) and the title (j).
public final class gp_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;

    public gp_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
