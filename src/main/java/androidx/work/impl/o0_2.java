// R8-merged holder: view bindings (b root, c..j child views, a the layout kind) and the ads CSI settings (D in okhttp3.q0_2).
package androidx.work.impl;

import android.view.View;

public final class o0_2 {
    public int a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;

    public o0_2(Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, int kind) {
        this.a = kind;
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

    public View g() {
        return (View) b;
    }
}
