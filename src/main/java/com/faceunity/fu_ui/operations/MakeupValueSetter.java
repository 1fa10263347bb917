/*
 * Sets one makeup value on an a_2 object, picking the branch from the index fixed at construction.
 * Indices 0–8 store an Integer lip type or a Float intensity in a field and pass it with its key
 * to makeup.f. Most indices from 9 to 24 turn a path string into a TextureBundle, or null, and
 * give it to makeup.g and to the matching texture field. Indices 11 and 22 pass a Boolean to h and
 * i, and 25 onward convert colours through AppHelper.toColor.
 */
package com.faceunity.fu_ui.operations;

import app.beauty.AppHelper;

import com.faceunity.core.model.makeup.a_2;

import java.util.Map;

import kotlin.text.StringsKt;

import app.propdata.TextureBundle;

public final class MakeupValueSetter implements MakeupOperation {
    /**
     * Any index outside 0–28, including negatives, runs the default eyelash colour branch.
     */
    public final int index;

    public MakeupValueSetter(int index) {
        this.index = index;
    }

    @Override
    public final void apply(a_2 makeup, Object value) {
        // Shared by the texture branches; each of them reads value as a String, so another type
        // throws ClassCastException.
        String path;
        switch (index) {
            case 0 -> {
                // lip_type takes an Integer, while cases 1–8 need a Float, and a Double there
                // throws ClassCastException.
                makeup.f(makeup.u = (Integer) value, "lip_type");
            }
            case 1 -> {
                // These intensity setters write the same fields that MakeupIntensityResetter
                // zeroes, for example p for blusher in its case 11.
                makeup.f(makeup.p = ((Float) value).floatValue(), "makeup_intensity_blusher");
            }
            case 2 -> {
                makeup.f(makeup.k = ((Float) value).floatValue(), "makeup_intensity_pupil");
            }
            case 3 -> {
                makeup.f(makeup.o = ((Float) value).floatValue(), "makeup_intensity_eyeBrow");
            }
            case 4 -> {
                makeup.f(makeup.l = ((Float) value).floatValue(), "makeup_intensity_eye");
            }
            case 5 -> {
                makeup.f(makeup.n = ((Float) value).floatValue(), "makeup_intensity_eyelash");
            }
            case 6 -> {
                makeup.f(makeup.q = ((Float) value).floatValue(), "makeup_intensity_foundation");
            }
            case 7 -> {
                makeup.f(makeup.r = ((Float) value).floatValue(), "makeup_intensity_highlight");
            }
            case 8 -> {
                makeup.f(makeup.s = ((Float) value).floatValue(), "makeup_intensity_shadow");
            }
            case 9 -> {
                path = (String) value;
                // The suffix check is case-sensitive because ignoreCase is false: "lip.bundle"
                // builds a TextureBundle, while "lip.BUNDLE" or "lip.png" yields null, which
                // clears tex_lip and field t.
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_lip", textureBundle);
                // The same bundle object is given to makeup.g and stored in t, so both point to
                // the same instance.
                makeup.t = textureBundle;
            }
            case 10 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_brow", textureBundle);
                makeup.Q = textureBundle;
            }
            case 11 -> {
                // Passes the Boolean unchanged; MakeupColorSetter's lip clear and
                // MakeupIntensityResetter index 3 call the same method with false.
                makeup.h((Boolean) value);
            }
            case 12 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_eye", textureBundle);
                makeup.R = textureBundle;
            }
            case 13 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_eye2", textureBundle);
                makeup.S = textureBundle;
            }
            case 14 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_eye3", textureBundle);
                makeup.T = textureBundle;
            }
            case 15 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_eye4", textureBundle);
                makeup.U = textureBundle;
            }
            case 16 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_pupil", textureBundle);
                makeup.V = textureBundle;
            }
            case 17 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_eyeLash", textureBundle);
                // Field W and key tex_eyeLash are the pair that the eyelash clear in
                // MakeupColorSetter sets back to null.
                makeup.W = textureBundle;
            }
            case 18 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_eyeLiner", textureBundle);
                makeup.X = textureBundle;
            }
            case 19 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_blusher", textureBundle);
                makeup.Y = textureBundle;
            }
            case 20 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                // tex_blusher2 and Z are set only here; the blusher clear in MakeupColorSetter
                // resets only tex_blusher and Y.
                makeup.g("tex_blusher2", textureBundle);
                makeup.Z = textureBundle;
            }
            case 21 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_foundation", textureBundle);
                makeup.a0 = textureBundle;
            }
            case 22 -> {
                // Passes the Boolean to i, the call that MakeupIntensityResetter index 4 makes
                // with false.
                makeup.i((Boolean) value);
            }
            case 23 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                makeup.g("tex_highlight", textureBundle);
                makeup.b0 = textureBundle;
            }
            case 24 -> {
                path = (String) value;
                TextureBundle textureBundle = StringsKt.endsWith(path, ".bundle", false) ? new TextureBundle(path) : null;
                // Field c0 is set before the tex_shadow call, the same order
                // MakeupIntensityResetter uses when it clears the shadow.
                makeup.c0 = textureBundle;
                makeup.g("tex_shadow", textureBundle);
            }
            case 25 -> {
                Map map = MakeupOperations.parameterSpecs;
                // The colour from AppHelper.toColor is stored in w, and its .a() result goes to
                // makeup.f, so the field and the passed colour match.
                makeup.f((makeup.w = AppHelper.toColor(value)).a(), "makeup_lip_color");
            }
            case 26 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.x = AppHelper.toColor(value)).a(), "makeup_lip_color_v2");
            }
            case 27 -> {
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.A = AppHelper.toColor(value)).a(), "makeup_lip_color2");
            }
            case 28 -> {
                Map map = MakeupOperations.parameterSpecs;
                // Eyeliner colour D is the field that MakeupColorSetter index 24 resets to
                // AppHelper.toColor(0).
                makeup.f((makeup.D = AppHelper.toColor(value)).a(), "makeup_eyeLiner_color");
            }
            default -> {
                // Reached for index 29 and for every index not listed; the eyelash colour goes
                // into E.
                Map map = MakeupOperations.parameterSpecs;
                makeup.f((makeup.E = AppHelper.toColor(value)).a(), "makeup_eyelash_color");
            }
        }
    }
}
