/*
 * Maps makeup parameter names to operations that push a value into one makeup model, and records
 * every value written through it. Two static tables are built once at class load and shared by all
 * instances: parameterSpecs, which putValue consults, and intensitySpecs, whose 15 keys all also
 * appear in parameterSpecs but with a different operation class or constructor number. Each
 * instance owns one model and one insertion-ordered record of values. putValue looks the key up,
 * applies any matched operation to the model, and then records the value.
 */
package com.faceunity.fu_ui.operations;

import app.beauty.AppHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public final class MakeupOperations {
    // Parameter name -> operation that applies the value to the makeup model.
    public static final Map parameterSpecs;
    /**
     * Second table over 15 of the same keys, each bound to its own MakeupIntensityResetter,
     * separate from the entry parameterSpecs holds for that key.
     */
    public static final Map intensitySpecs;
    /**
     * The model every matched operation receives together with the value, fixed at construction.
     */
    public final com.faceunity.core.model.makeup.a_2 makeupModel;
    /**
     * Last value seen per key, iterated in the order each key was first written; keys with no
     * operation are recorded too.
     */
    public final LinkedHashMap values;

    static {
        AppHelper companion = new AppHelper((Object) null);
        // Sized exactly to the 67 assignments below; a slot left unfilled would stay null and make
        // mapOf fail when it reads the pair.
        Pair[] pairs = new Pair[67];
        // Each key is bound to one of three operation classes built with an integer. The same
        // integer can appear in several classes, e.g. 25 in MakeupColorSetter for machine_level
        // and in MakeupValueSetter for makeup_lip_color, so the class and the number together
        // identify the operation.
        pairs[0] = new Pair("lip_type", new MakeupValueSetter(0));
        pairs[1] = new Pair("is_two_color", new MakeupValueSetter(11));
        pairs[2] = new Pair("makeup_lip_highlight_enable", new MakeupValueSetter(22));
        pairs[3] = new Pair("makeup_lip_highlight_strength", new MakeupColorSetter(3));
        pairs[4] = new Pair("brow_warp", new MakeupColorSetter(14));
        pairs[5] = new Pair("machine_level", new MakeupColorSetter(25));
        pairs[6] = new Pair("brow_warp_type", new MakeupIntensityResetter(6));
        pairs[7] = new Pair("makeup_intensity", new MakeupIntensityResetter(17));
        pairs[8] = new Pair("makeup_intensity_lip", new MakeupIntensityResetter(20));
        pairs[9] = new Pair("makeup_intensity_eyeLiner", new MakeupIntensityResetter(21));
        pairs[10] = new Pair("makeup_intensity_blusher", new MakeupValueSetter(1));
        pairs[11] = new Pair("makeup_intensity_pupil", new MakeupValueSetter(2));
        pairs[12] = new Pair("makeup_intensity_eyeBrow", new MakeupValueSetter(3));
        pairs[13] = new Pair("makeup_intensity_eye", new MakeupValueSetter(4));
        pairs[14] = new Pair("makeup_intensity_eyelash", new MakeupValueSetter(5));
        pairs[15] = new Pair("makeup_intensity_foundation", new MakeupValueSetter(6));
        pairs[16] = new Pair("makeup_intensity_highlight", new MakeupValueSetter(7));
        pairs[17] = new Pair("makeup_intensity_shadow", new MakeupValueSetter(8));
        pairs[18] = new Pair("tex_lip", new MakeupValueSetter(9));
        pairs[19] = new Pair("tex_brow", new MakeupValueSetter(10));
        pairs[20] = new Pair("tex_eye", new MakeupValueSetter(12));
        pairs[21] = new Pair("tex_eye2", new MakeupValueSetter(13));
        pairs[22] = new Pair("tex_eye3", new MakeupValueSetter(14));
        pairs[23] = new Pair("tex_eye4", new MakeupValueSetter(15));
        pairs[24] = new Pair("tex_pupil", new MakeupValueSetter(16));
        pairs[25] = new Pair("tex_eyeLash", new MakeupValueSetter(17));
        pairs[26] = new Pair("tex_eyeLiner", new MakeupValueSetter(18));
        pairs[27] = new Pair("tex_blusher", new MakeupValueSetter(19));
        pairs[28] = new Pair("tex_blusher2", new MakeupValueSetter(20));
        pairs[29] = new Pair("tex_foundation", new MakeupValueSetter(21));
        pairs[30] = new Pair("tex_highlight", new MakeupValueSetter(23));
        pairs[31] = new Pair("tex_shadow", new MakeupValueSetter(24));
        pairs[32] = new Pair("makeup_lip_color", new MakeupValueSetter(25));
        pairs[33] = new Pair("makeup_lip_color_v2", new MakeupValueSetter(26));
        pairs[34] = new Pair("makeup_lip_color2", new MakeupValueSetter(27));
        pairs[35] = new Pair("makeup_eyeLiner_color", new MakeupValueSetter(28));
        pairs[36] = new Pair("makeup_eyelash_color", new MakeupValueSetter(29));
        pairs[37] = new Pair("makeup_blusher_color", new MakeupColorSetter(0));
        pairs[38] = new Pair("makeup_blusher_color2", new MakeupColorSetter(1));
        pairs[39] = new Pair("makeup_foundation_color", new MakeupColorSetter(2));
        pairs[40] = new Pair("makeup_highlight_color", new MakeupColorSetter(4));
        pairs[41] = new Pair("makeup_shadow_color", new MakeupColorSetter(5));
        pairs[42] = new Pair("makeup_eyeBrow_color", new MakeupColorSetter(6));
        pairs[43] = new Pair("makeup_pupil_color", new MakeupColorSetter(7));
        pairs[44] = new Pair("makeup_eye_color", new MakeupColorSetter(8));
        pairs[45] = new Pair("makeup_eye_color2", new MakeupColorSetter(9));
        pairs[46] = new Pair("makeup_eye_color3", new MakeupColorSetter(10));
        pairs[47] = new Pair("makeup_eye_color4", new MakeupColorSetter(11));
        pairs[48] = new Pair("blend_type_tex_eye", new MakeupColorSetter(12));
        pairs[49] = new Pair("blend_type_tex_eye2", new MakeupColorSetter(13));
        pairs[50] = new Pair("blend_type_tex_eye3", new MakeupColorSetter(15));
        pairs[51] = new Pair("blend_type_tex_eye4", new MakeupColorSetter(16));
        pairs[52] = new Pair("blend_type_tex_eyeLash", new MakeupColorSetter(17));
        pairs[53] = new Pair("blend_type_tex_eyeLiner", new MakeupColorSetter(18));
        pairs[54] = new Pair("blend_type_tex_blusher", new MakeupColorSetter(19));
        pairs[55] = new Pair("blend_type_tex_blusher2", new MakeupColorSetter(20));
        pairs[56] = new Pair("blend_type_tex_pupil", new MakeupColorSetter(21));
        pairs[57] = new Pair("clear_lip_stick", new MakeupColorSetter(22));
        pairs[58] = new Pair("clear_blusher", new MakeupColorSetter(23));
        pairs[59] = new Pair("clear_eye_liner", new MakeupColorSetter(24));
        pairs[60] = new Pair("clear_eye_shadow", new MakeupColorSetter(26));
        pairs[61] = new Pair("clear_eye_brow", new MakeupColorSetter(27));
        pairs[62] = new Pair("clear_eye_pupil", new MakeupColorSetter(28));
        pairs[63] = new Pair("clear_eye_lash", new MakeupColorSetter(29));
        pairs[64] = new Pair("clear_foundation", new MakeupIntensityResetter(0));
        pairs[65] = new Pair("clear_high_light", new MakeupIntensityResetter(1));
        pairs[66] = new Pair("clear_shadow", new MakeupIntensityResetter(2));

        // mapOf keeps the array order for iteration; if a key were listed twice the later pair
        // would replace the earlier, so keys must stay unique.
        parameterSpecs = MapsKt.mapOf(pairs);


        // Covers is_two_color, the two lip highlight keys, brow_warp and the eleven
        // makeup_intensity keys; lip_type, brow_warp_type, machine_level, textures, colours, blend
        // types and clear keys are absent.
        Pair[] pairs2 = new Pair[15];
        pairs2[0] = new Pair("is_two_color", new MakeupIntensityResetter(3));
        pairs2[1] = new Pair("makeup_lip_highlight_enable", new MakeupIntensityResetter(4));
        pairs2[2] = new Pair("makeup_lip_highlight_strength", new MakeupIntensityResetter(5));
        pairs2[3] = new Pair("brow_warp", new MakeupIntensityResetter(7));
        pairs2[4] = new Pair("makeup_intensity", new MakeupIntensityResetter(8));
        pairs2[5] = new Pair("makeup_intensity_lip", new MakeupIntensityResetter(9));
        pairs2[6] = new Pair("makeup_intensity_eyeLiner", new MakeupIntensityResetter(10));
        pairs2[7] = new Pair("makeup_intensity_blusher", new MakeupIntensityResetter(11));
        pairs2[8] = new Pair("makeup_intensity_pupil", new MakeupIntensityResetter(12));
        pairs2[9] = new Pair("makeup_intensity_eyeBrow", new MakeupIntensityResetter(13));
        pairs2[10] = new Pair("makeup_intensity_eye", new MakeupIntensityResetter(14));
        pairs2[11] = new Pair("makeup_intensity_eyelash", new MakeupIntensityResetter(15));
        pairs2[12] = new Pair("makeup_intensity_foundation", new MakeupIntensityResetter(16));
        pairs2[13] = new Pair("makeup_intensity_highlight", new MakeupIntensityResetter(18));
        pairs2[14] = new Pair("makeup_intensity_shadow", new MakeupIntensityResetter(19));
        intensitySpecs = MapsKt.mapOf(pairs2);
    }

    /**
     * Starts with an empty record; nothing reaches the model until putValue is called.
     */
    public MakeupOperations(com.faceunity.core.model.makeup.a_2 makeupModel) {
        this.makeupModel = makeupModel;
        values = new LinkedHashMap();
    }


    // Applies the value to the model if the key is known, and always records it.
    public final void putValue(Object value, String key) {
        // Example: "makeup_intensity_lip" yields MakeupIntensityResetter(20), which is applied
        // with the value, while a key missing from the table yields null and leaves the model
        // untouched.
        MakeupOperation operation = (MakeupOperation) parameterSpecs.get(key);
        if (operation != null) {
            // The operation runs before the value is recorded, so if it throws, values keeps its
            // previous entry for that key.
            operation.apply(this.makeupModel, value);
        }
        // Runs for unknown keys as well, and an existing key gets its value replaced without
        // moving its position in iteration order.
        values.put(key, value);
    }

}
