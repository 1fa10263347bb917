// Stands in for the FaceUnity SDK's makeup model: fields mirror each makeup parameter, and every value set is kept in params.
package com.faceunity.core.model.makeup;

import app.color.RgbaColor;
import app.propdata.TextureBundle;

public final class a_2 extends com.faceunity.core.model.d_2 {
    public double h, j, k, l, m, n, o, p, q, r, s, z;
    public boolean i, B;
    public int u, C, d0, e0, f0, g0, h0, i0, j0, k0, l0;
    public TextureBundle t, Q, R, S, T, U, V, W, X, Y, Z, a0, b0, c0;
    public RgbaColor w, x, A, D, E, F, G, H, I, J, K, L, M, N, O, P;

    public a_2(TextureBundle bundle) {
        super(bundle);
    }

    public final void f(Object value, String key) {
        e(value, key);
    }

    public final void g(String key, TextureBundle texture) {
        e(texture == null ? null : texture.path, key);
    }

    public final void h(boolean twoColor) {
        e(twoColor ? 1.0 : 0.0, "is_two_color");
    }

    public final void i(boolean highlight) {
        e(highlight ? 1.0 : 0.0, "makeup_lip_highlight_enable");
    }
}
