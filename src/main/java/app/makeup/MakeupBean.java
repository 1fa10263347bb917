/*
 * Builds one makeup preset from XML attributes. The constructor reads a styled attribute set and
 * requires a key attribute. It then fills values with texture paths, intensities, colors and clear
 * flags under fixed string keys, each only when its attribute is present. After parsing, extras
 * receives a copy of values, and equality and hashing use the key together with that copy. A
 * missing key recycles the TypedArray and ends construction with an InflateException.
 */
package app.makeup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;

import app.pool.TypedArrayHelper;
import com.fenvaro.camera.beauty.fu.data.base.FreeSticker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.text.StringsKt;

import util.CollectionUtils;

import reflect.CoroutineUtils;

public final class MakeupBean extends MakeupBase {
    /**
     * Names the ten makeup_intensity_* keys the constructor can put into values, in a different
     * order from the one the constructor writes them (eyelash comes before eyeLiner here).
     */
    public static final ArrayList INTENSITY_KEYS = CollectionUtils.arrayListOf(new String[]{"makeup_intensity_lip", "makeup_intensity_blusher", "makeup_intensity_pupil", "makeup_intensity_eyeBrow", "makeup_intensity_eyelash", "makeup_intensity_eyeLiner", "makeup_intensity_eye", "makeup_intensity_foundation", "makeup_intensity_shadow", "makeup_intensity_highlight"});
    public final String key;
    public final String label;
    public final int resourceId;
    public final int color;
    /**
     * True only when the color attribute was set, so a real color of 0 can be told apart from the
     * 0 that getColor falls back to when the attribute is absent.
     */
    public final boolean hasColor;
    /**
     * Insertion-ordered map from effect key to parsed value; a key appears only if its attribute
     * was present, so an absent intensity is missing rather than stored as 0.0f.
     */
    public final LinkedHashMap values;
    public final LinkedHashMap extras;
    /**
     * Same map instance as extras, since both are assigned from the one local map, so hashCode
     * over this field agrees with equals over extras.
     */
    public final LinkedHashMap extraEntries;
    public final boolean enabled;

    public MakeupBean(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // The TypedArray is recycled on both exits: after the last read on success, and before the
        // throw when the key is missing.
        TypedArray array = context.obtainStyledAttributes(attrs, FreeSticker.makeupBeanAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
        this.values = new LinkedHashMap();
        LinkedHashMap map = new LinkedHashMap();
        this.extras = map;
        this.extraEntries = map;
        // The key attribute gates all parsing; the final fields are assigned only in this branch,
        // and the other path leaves by throwing.
        boolean hasValue = array.hasValue(32);
        if (hasValue) {
            String pair = array.getString(32);
            // A present attribute that yields no string gives an empty key instead of null, so
            // hashCode can call key.hashCode without a null check.
            this.key = pair == null ? "" : pair;
            // label can be null when its attribute is absent; resourceId and color fall back to 0.
            this.label = array.getString(39);
            this.resourceId = array.getResourceId(30, 0);
            this.color = array.getColor(12, 0);
            this.hasColor = array.hasValue(12);
            if (array.hasValue(33)) {
                String pair2 = array.getString(33);
                boolean flag = pair2 != null;
                // Blank paths are skipped, so a value of "  " adds no tex_lip entry at all; the
                // same null-and-blank check guards every tex_* entry below.
                if (flag && !StringsKt.isBlank(pair2)) {
                    this.values.put("tex_lip", CoroutineUtils.resolveTexture(pair2));
                }
            }
            if (array.hasValue(36)) {
                // The 0.0f default is never stored, because the float is read only inside the
                // hasValue guard; the same holds for every intensity below.
                this.values.put("makeup_intensity_lip", array.getFloat(36, 0.0f));
            }
            if (array.hasValue(37)) {
                this.values.put("lip_type", array.getInt(37, 0));
            }
            if (array.hasValue(16)) {
                // Boolean flags go through TypedArrayHelper.putBoolean with a false default and
                // the target key, here is_two_color.
                TypedArrayHelper.putBoolean(array, 16, false, this.values, "is_two_color");
            }
            if (array.hasValue(34)) {
                this.values.put("makeup_lip_color2", array.getColor(34, 0));
            }
            if (array.hasValue(15)) {
                TypedArrayHelper.putBoolean(array, 15, false, this.values, "makeup_lip_highlight_enable");
            }
            if (array.hasValue(35)) {
                this.values.put("makeup_lip_highlight_strength", array.getFloat(35, 0.0f));
            }
            if (array.hasValue(0)) {
                String pair3 = array.getString(0);
                boolean flag = pair3 != null;
                if (flag && !StringsKt.isBlank(pair3)) {
                    this.values.put("tex_blusher", CoroutineUtils.resolveTexture(pair3));
                }
            }
            if (array.hasValue(1)) {
                this.values.put("makeup_intensity_blusher", array.getFloat(1, 0.0f));
            }
            if (array.hasValue(40)) {
                String pair4 = array.getString(40);
                boolean flag = pair4 != null;
                if (flag && !StringsKt.isBlank(pair4)) {
                    this.values.put("tex_pupil", CoroutineUtils.resolveTexture(pair4));
                }
            }
            if (array.hasValue(42)) {
                this.values.put("makeup_intensity_pupil", array.getFloat(42, 0.0f));
            }
            if (array.hasValue(41)) {
                this.values.put("makeup_pupil_color", array.getColor(41, 0));
            }
            if (array.hasValue(17)) {
                String pair5 = array.getString(17);
                boolean flag = pair5 != null;
                if (flag && !StringsKt.isBlank(pair5)) {
                    this.values.put("tex_brow", CoroutineUtils.resolveTexture(pair5));
                }
            }
            if (array.hasValue(18)) {
                this.values.put("makeup_intensity_eyeBrow", array.getFloat(18, 0.0f));
            }
            if (array.hasValue(13)) {
                TypedArrayHelper.putBoolean(array, 13, false, this.values, "brow_warp");
            }
            if (array.hasValue(23)) {
                String pair6 = array.getString(23);
                boolean flag = pair6 != null;
                if (flag && !StringsKt.isBlank(pair6)) {
                    this.values.put("tex_eye", CoroutineUtils.resolveTexture(pair6));
                }
            }
            if (array.hasValue(24)) {
                this.values.put("makeup_intensity_eye", array.getFloat(24, 0.0f));
            }
            if (array.hasValue(21)) {
                String pair7 = array.getString(21);
                boolean flag = pair7 != null;
                if (flag && !StringsKt.isBlank(pair7)) {
                    this.values.put("tex_eyeLiner", CoroutineUtils.resolveTexture(pair7));
                }
            }
            if (array.hasValue(22)) {
                this.values.put("makeup_intensity_eyeLiner", array.getFloat(22, 0.0f));
            }
            if (array.hasValue(19)) {
                String pair8 = array.getString(19);
                boolean flag = pair8 != null;
                if (flag && !StringsKt.isBlank(pair8)) {
                    this.values.put("tex_eyeLash", CoroutineUtils.resolveTexture(pair8));
                }
            }
            if (array.hasValue(20)) {
                this.values.put("makeup_intensity_eyelash", array.getFloat(20, 0.0f));
            }
            if (array.hasValue(25)) {
                String pair9 = array.getString(25);
                boolean flag = pair9 != null;
                if (flag && !StringsKt.isBlank(pair9)) {
                    this.values.put("tex_foundation", CoroutineUtils.resolveTexture(pair9));
                }
            }
            if (array.hasValue(27)) {
                this.values.put("makeup_intensity_foundation", array.getFloat(27, 0.0f));
            }
            if (array.hasValue(26)) {
                this.values.put("makeup_foundation_color", array.getColor(26, 0));
            }
            if (array.hasValue(43)) {
                String pair10 = array.getString(43);
                boolean flag = pair10 != null;
                if (flag && !StringsKt.isBlank(pair10)) {
                    this.values.put("tex_shadow", CoroutineUtils.resolveTexture(pair10));
                }
            }
            if (array.hasValue(44)) {
                this.values.put("makeup_intensity_shadow", array.getFloat(44, 0.0f));
            }
            if (array.hasValue(28)) {
                String pair11 = array.getString(28);
                boolean flag = pair11 != null;
                if (flag && !StringsKt.isBlank(pair11)) {
                    this.values.put("tex_highlight", CoroutineUtils.resolveTexture(pair11));
                }
            }
            if (array.hasValue(29)) {
                this.values.put("makeup_intensity_highlight", array.getFloat(29, 0.0f));
            }
            // Read without a hasValue guard, so enabled is false when the attribute is absent.
            this.enabled = array.getBoolean(31, false);
            // Clear flags are written through TypedArrayHelper.putBoolean under clear_* keys, each
            // only when its attribute is present.
            if (array.hasValue(9)) {
                TypedArrayHelper.putBoolean(array, 9, false, this.values, "clear_lip_stick");
            }
            if (array.hasValue(7)) {
                TypedArrayHelper.putBoolean(array, 7, false, this.values, "clear_foundation");
            }
            if (array.hasValue(11)) {
                TypedArrayHelper.putBoolean(array, 11, false, this.values, "clear_shadow");
            }
            if (array.hasValue(10)) {
                TypedArrayHelper.putBoolean(array, 10, false, this.values, "clear_eye_pupil");
            }
            if (array.hasValue(2)) {
                TypedArrayHelper.putBoolean(array, 2, false, this.values, "clear_blusher");
            }
            if (array.hasValue(5)) {
                TypedArrayHelper.putBoolean(array, 5, false, this.values, "clear_eye_liner");
            }
            if (array.hasValue(3)) {
                TypedArrayHelper.putBoolean(array, 3, false, this.values, "clear_eye_brow");
            }
            if (array.hasValue(6)) {
                TypedArrayHelper.putBoolean(array, 6, false, this.values, "clear_eye_shadow");
            }
            if (array.hasValue(4)) {
                TypedArrayHelper.putBoolean(array, 4, false, this.values, "clear_eye_lash");
            }
            if (array.hasValue(8)) {
                TypedArrayHelper.putBoolean(array, 8, false, this.values, "clear_high_light");
            }
            // extras starts as a copy of the parsed values
            map.putAll(this.values);
            // putAll has already run after every write into values, so extras starts with all
            // parsed entries; values and extras remain separate map objects.
            array.recycle();
            return;
        }
        array.recycle();
        // Reached only when the key attribute is missing; the array has already been recycled.
        throw new InflateException("MakeupBean need a [key]!!");
    }

    /**
     * Compares only the key and the extras: both must be equal, the extras as whole maps.
     */
    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof MakeupBean)) {
            result = false;
        } else {
            MakeupBean bean = (MakeupBean) other;
            // LinkedHashMap equality ignores insertion order, so beans whose extras hold the same
            // entries in a different order are equal; label, color, resourceId and enabled play no
            // part.
            result = Intrinsics.areEqual(this.key, bean.key) && this.extras.equals(bean.extras);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Mixes key and extraEntries using the multiplier 31, matching the fields equals compares.
        int result = this.key.hashCode();
        // Example: key "a" hashes to 97, so the result is 97 * 31 + extraEntries.hashCode().
        return result * 31 + this.extraEntries.hashCode();
    }
}
