// Stand-in for the ads SDK's CSI configuration: b context, c parameters, d SDK version, e app version.
package com.google.android.gms.internal.ads;

public class wm_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public wm_2() {
    }

    public wm_2(um_2 unused) {
    }

    public void J(int size) {
    }

    public void P(int size) {
    }

    public void X() {
    }

    public Object g0() {
        return this;
    }

    public un_2 f0() {
        return new o51();
    }

    public int keySize;
    public int tagSize;

    public wm_2(wk_2 unused) {
    }

    public void R(int size) {
        keySize = size;
    }

    public void W(int size) {
        tagSize = size;
    }

    public b61 i0() {
        b61 parameters = new b61();
        parameters.a = keySize;
        parameters.b = tagSize;
        parameters.c = (a61) e;
        parameters.d = (z51) d;
        return parameters;
    }

    public wm_2(android.content.Context context, Object format, Object request, Object listener, int kind) {
    }

    public void O(Object callback) {
    }
}
