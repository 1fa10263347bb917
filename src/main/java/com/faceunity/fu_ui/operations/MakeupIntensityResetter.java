/*
 * Resets or sets single makeup strengths on an a_2 object, picking the branch from the index fixed
 * at construction. Indices 0–2 fully clear foundation, highlight or shadow: intensity, texture and
 * colour. Most other indices zero one intensity field and pass a boxed zero with its key to
 * makeup.f. Indices 6, 17, 20 and default take a value from the caller instead of zeroing.
 */
package com.faceunity.fu_ui.operations;

import app.beauty.AppHelper;

import com.faceunity.core.model.makeup.a_2;

import java.util.Map;

public final class MakeupIntensityResetter implements MakeupOperation {
    /**
     * Any index above 20 or below 0 falls to the default branch, which sets the eyeliner intensity
     * from a Float rather than resetting it.
     */
    public final int index;

    public MakeupIntensityResetter(int index) {
        this.index = index;
    }

    @Override
    public final void apply(a_2 makeup, Object value) {
        Integer zeroColor = 0;
        Double zero = 0.0;
        switch (index) {
            case 0 -> {
                makeup.q = 0.0;
                // The zero goes both into field q and to makeup.f, so both hold the same value;
                // cases 16 and 0 both reset q, but only case 0 also clears the texture and colour.
                makeup.f(zero, "makeup_intensity_foundation");
                makeup.g("tex_foundation", null);
                makeup.a0 = null;
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.H = AppHelper.toColor(zeroColor)).a(), "makeup_foundation_color");
            }
            case 1 -> {
                makeup.r = 0.0;
                makeup.f(zero, "makeup_intensity_highlight");
                makeup.g("tex_highlight", null);
                makeup.b0 = null;
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.I = AppHelper.toColor(zeroColor)).a(), "makeup_highlight_color");
            }
            case 2 -> {
                makeup.s = 0.0;
                makeup.f(zero, "makeup_intensity_shadow");
                // Here c0 is set to null before the tex_shadow call, the reverse of the order used
                // for foundation and highlight.
                makeup.c0 = null;
                makeup.g("tex_shadow", null);
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.J = AppHelper.toColor(zeroColor)).a(), "makeup_shadow_color");
            }
            case 3 -> {
                makeup.h(false);
            }
            case 4 -> {
                makeup.i(false);
            }
            case 5 -> {
                makeup.z = 0.0;
                makeup.f(zero, "makeup_lip_highlight_strength");
            }
            case 6 -> {
                // Takes an Integer from value for brow_warp_type; a value of another type throws
                // ClassCastException.
                makeup.f(makeup.C = (Integer) value, "brow_warp_type");
            }
            case 7 -> {
                makeup.B = false;
                makeup.f(zero, "brow_warp");
            }
            case 8 -> {
                makeup.h = 0.0;
                // Cases 8 and 17 both write field h and key makeup_intensity; 8 zeroes it and 17
                // sets it from a Float.
                makeup.f(zero, "makeup_intensity");
            }
            case 9 -> {
                makeup.j = 0.0;
                makeup.f(zero, "makeup_intensity_lip");
            }
            case 10 -> {
                makeup.m = 0.0;
                makeup.f(zero, "makeup_intensity_eyeLiner");
            }
            case 11 -> {
                makeup.p = 0.0;
                makeup.f(zero, "makeup_intensity_blusher");
            }
            case 12 -> {
                makeup.k = 0.0;
                makeup.f(zero, "makeup_intensity_pupil");
            }
            case 13 -> {
                makeup.o = 0.0;
                makeup.f(zero, "makeup_intensity_eyeBrow");
            }
            case 14 -> {
                makeup.l = 0.0;
                makeup.f(zero, "makeup_intensity_eye");
            }
            case 15 -> {
                makeup.n = 0.0;
                makeup.f(zero, "makeup_intensity_eyelash");
            }
            case 16 -> {
                makeup.q = 0.0;
                makeup.f(zero, "makeup_intensity_foundation");
            }
            case 17 -> {
                // Requires a Float; a null value throws NullPointerException when unboxed.
                makeup.f(makeup.h = ((Float) value).floatValue(), "makeup_intensity");
            }
            case 18 -> {
                makeup.r = 0.0;
                makeup.f(zero, "makeup_intensity_highlight");
            }
            case 19 -> {
                makeup.s = 0.0;
                makeup.f(zero, "makeup_intensity_shadow");
            }
            case 20 -> {
                // Pairs with case 9, which zeroes the same field j.
                makeup.f(makeup.j = ((Float) value).floatValue(), "makeup_intensity_lip");
            }
            default -> {
                // Pairs with case 10, which zeroes the same field m; every index not listed lands
                // here and needs a Float.
                makeup.f(makeup.m = ((Float) value).floatValue(), "makeup_intensity_eyeLiner");
            }
        }
    }
}
