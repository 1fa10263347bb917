/*
 * Writes one makeup setting, picked by the index fixed at construction, into the a_2 object passed
 * to apply. Indices 0–11 turn value into a colour with AppHelper.toColor, store it in a colour
 * field and pass its .a() result with the matching key to makeup.f. Indices 3 and 12–21 store a
 * numeric value as given, and 14 and 25 turn a flag into 1.0 or 0.0. Indices 22–24, 26–28 and
 * default clear a whole feature: its intensity is set to zero, its textures are set to null and
 * its colour goes back to AppHelper.toColor(0).
 */
package com.faceunity.fu_ui.operations;

import app.beauty.AppHelper;

import com.faceunity.core.model.makeup.a_2;

import java.util.Map;

public final class MakeupColorSetter implements MakeupOperation {
    /**
     * Chooses the switch branch on every apply call; any value outside 0–28, including negatives,
     * runs the default eyelash clear.
     */
    public final int index;

    public MakeupColorSetter(int index) {
        this.index = index;
    }

    /**
     * The runtime type of value depends on index: anything AppHelper.toColor accepts for 0–2 and
     * 4–11, Float for 3, Integer for 12, 13 and 15–21, Boolean for 14, and Double for 25; another
     * type throws ClassCastException, and the clear branches ignore value.
     */
    @Override
    public final void apply(a_2 makeup, Object value) {
        // Boxed and primitive zeros shared by the clear branches; cleared colours are built by
        // passing zeroColor through AppHelper.toColor, the same path supplied colours take.
        Integer zeroColor = 0;
        double zero = 0.0;
        Double zeroValue = 0.0;
        switch (index) {
            case 0 -> {
                Map map = MakeupOperations.parameterSpecs;
                // The assignment sits inside the argument, so field F and the value handed to
                // makeup.f come from the same converted colour; the same pattern repeats for the
                // other colour cases.
                makeup.f((makeup.F = AppHelper.toColor(value)).a(), "makeup_blusher_color");
            }
            case 1 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.G = AppHelper.toColor(value)).a(), "makeup_blusher_color2");
            }
            case 2 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.H = AppHelper.toColor(value)).a(), "makeup_foundation_color");
            }
            case 3 -> {
                // Requires a Float; a Double throws ClassCastException, even though index 25 in
                // this class requires a Double.
                makeup.f(makeup.z = ((Float) value).floatValue(), "makeup_lip_highlight_strength");
            }
            case 4 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.I = AppHelper.toColor(value)).a(), "makeup_highlight_color");
            }
            case 5 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.J = AppHelper.toColor(value)).a(), "makeup_shadow_color");
            }
            case 6 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.K = AppHelper.toColor(value)).a(), "makeup_eyeBrow_color");
            }
            case 7 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.L = AppHelper.toColor(value)).a(), "makeup_pupil_color");
            }
            case 8 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.M = AppHelper.toColor(value)).a(), "makeup_eye_color");
            }
            case 9 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.N = AppHelper.toColor(value)).a(), "makeup_eye_color2");
            }
            case 10 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.O = AppHelper.toColor(value)).a(), "makeup_eye_color3");
            }
            case 11 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.P = AppHelper.toColor(value)).a(), "makeup_eye_color4");
            }
            case 12 -> {
                // The Integer is stored in d0 and passed on as it is; cases 13 and 15–21 do the
                // same for the other blend keys.
                makeup.f(makeup.d0 = (Integer) value, "blend_type_tex_eye");
            }
            case 13 -> {
                makeup.f(makeup.e0 = (Integer) value, "blend_type_tex_eye2");
            }
            case 14 -> {
                // true passes 1.0 and false passes 0.0; a null Boolean throws NullPointerException
                // when unboxed.
                makeup.f((makeup.B = ((Boolean) value).booleanValue()) ? 1.0 : zero, "brow_warp");
            }
            case 15 -> {
                makeup.f(makeup.f0 = (Integer) value, "blend_type_tex_eye3");
            }
            case 16 -> {
                makeup.f(makeup.g0 = (Integer) value, "blend_type_tex_eye4");
            }
            case 17 -> {
                makeup.f(makeup.h0 = (Integer) value, "blend_type_tex_eyeLash");
            }
            case 18 -> {
                makeup.f(makeup.i0 = (Integer) value, "blend_type_tex_eyeLiner");
            }
            case 19 -> {
                makeup.f(makeup.j0 = (Integer) value, "blend_type_tex_blusher");
            }
            case 20 -> {
                makeup.f(makeup.k0 = (Integer) value, "blend_type_tex_blusher2");
            }
            case 21 -> {
                makeup.f(makeup.l0 = (Integer) value, "blend_type_tex_pupil");
            }
            case 22 -> {
                // Clears the lip: intensity j and its key go to zero, tex_lip and field t go to
                // null, and all three lip colours go back to zero.
                makeup.j = 0.0;
                makeup.f(zeroValue, "makeup_intensity_lip");
                makeup.g("tex_lip", null);
                makeup.t = null;
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.w = AppHelper.toColor(zeroColor)).a(), "makeup_lip_color");
                makeup.f((makeup.x = AppHelper.toColor(zeroColor)).a(), "makeup_lip_color_v2");
                makeup.f((makeup.A = AppHelper.toColor(zeroColor)).a(), "makeup_lip_color2");
                // These calls match what MakeupIntensityResetter does for indices 3 and 4, and
                // after them the lip highlight strength z is zeroed as well.
                makeup.h(false);
                makeup.i(false);
                makeup.z = 0.0;
                makeup.f(zeroValue, "makeup_lip_highlight_strength");
            }
            case 23 -> {
                // Clears only the first blusher texture (tex_blusher and Y); tex_blusher2 and Z,
                // which MakeupValueSetter index 20 sets, keep their values.
                makeup.p = 0.0;
                makeup.f(zeroValue, "makeup_intensity_blusher");
                makeup.g("tex_blusher", null);
                makeup.Y = null;
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.F = AppHelper.toColor(zeroColor)).a(), "makeup_blusher_color");
                makeup.f((makeup.G = AppHelper.toColor(zeroColor)).a(), "makeup_blusher_color2");
            }
            case 24 -> {
                // Eyeliner clear: intensity m, texture X and colour D are reset together.
                makeup.m = 0.0;
                makeup.f(zeroValue, "makeup_intensity_eyeLiner");
                makeup.g("tex_eyeLiner", null);
                makeup.X = null;
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.D = AppHelper.toColor(zeroColor)).a(), "makeup_eyeLiner_color");
            }
            case 25 -> {
                // The comparison is exact, so 1.0 gives true and 0.5 or 0.99 gives false; the flag
                // goes into field i and 1.0 or 0.0 goes to machine_level.
                boolean enabled = ((Double) value).doubleValue() == 1.0;
                makeup.i = enabled;
                makeup.f(enabled ? 1.0 : zero, "machine_level");
            }
            case 26 -> {
                // All four eye textures R, S, T and U are set to null, but only the first eye
                // colour M is reset; N, O and P keep their values.
                makeup.l = 0.0;
                makeup.f(zeroValue, "makeup_intensity_eye");
                makeup.g("tex_eye", null);
                makeup.R = null;
                makeup.g("tex_eye2", null);
                makeup.S = null;
                makeup.g("tex_eye3", null);
                makeup.T = null;
                makeup.g("tex_eye4", null);
                makeup.U = null;
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.M = AppHelper.toColor(zeroColor)).a(), "makeup_eye_color");
            }
            case 27 -> {
                // Eyebrow clear: intensity o, texture Q and colour K are reset, but brow_warp (B)
                // is left as it is.
                makeup.o = 0.0;
                makeup.f(zeroValue, "makeup_intensity_eyeBrow");
                makeup.g("tex_brow", null);
                makeup.Q = null;
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.K = AppHelper.toColor(zeroColor)).a(), "makeup_eyeBrow_color");
            }
            case 28 -> {
                // Pupil clear: intensity k, texture V and colour L are reset.
                makeup.k = 0.0;
                makeup.f(zeroValue, "makeup_intensity_pupil");
                makeup.g("tex_pupil", null);
                makeup.V = null;
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.L = AppHelper.toColor(zeroColor)).a(), "makeup_pupil_color");
            }
            default -> {
                // Reached for index 29 and for every other index not listed, and clears the
                // eyelash intensity n, texture W and colour E.
                makeup.n = 0.0;
                makeup.f(zeroValue, "makeup_intensity_eyelash");
                makeup.g("tex_eyeLash", null);
                makeup.W = null;
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.E = AppHelper.toColor(zeroColor)).a(), "makeup_eyelash_color");
            }
        }
    }
}
