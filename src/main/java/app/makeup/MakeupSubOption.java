/*
 * Builds one color choice for a makeup item from XML attributes. The constructor requires a key
 * attribute, then records at most one primary color, taken from the first present of ten color
 * attributes. It also records optional second and third eye colors, an enabled flag and clear_*
 * flags. Colors go both into colorMap, keyed by effect name, and into colorList, which holds them
 * in parse order but leaves out extra colors equal to 0. A missing key recycles the TypedArray and
 * throws InflateException.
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

public final class MakeupSubOption {
    public final String title;
    public final boolean enabled;
    public final boolean hasResource;
    public final int resourceId;
    /**
     * Effect key to value: color ints under makeup_*_color keys plus the clear_* flags, in the
     * order they were parsed.
     */
    public final LinkedHashMap colorMap;
    /**
     * Colors in parse order: the primary color first, then the second and third eye colors when
     * they are non-zero.
     */
    public final ArrayList colorList;

    public MakeupSubOption(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.colorMap = new LinkedHashMap();
        this.colorList = new ArrayList();
        TypedArray array = context.obtainStyledAttributes(attrs, FreeSticker.makeupSubOptionAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
        boolean hasValue = array.hasValue(21);
        if (hasValue) {
            // The key string is read but not stored; only its presence lets construction go on.
            array.getString(21);
            this.title = array.getString(23);
            // hasResource tells a missing resource apart from resourceId 0, the fallback
            // getResourceId returns.
            this.hasResource = array.hasValue(19);
            this.resourceId = array.getResourceId(19, 0);
            // An else-if chain, so only the first present attribute in this order is used: if both
            // the lip and blusher colors are set, only makeup_lip_color is stored. The primary
            // color enters colorList even when it is 0.
            if (array.hasValue(22)) {
                int value = array.getColor(22, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_lip_color", value);
            } else if (array.hasValue(0)) {
                int value = array.getColor(0, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_blusher_color", value);
            } else if (array.hasValue(24)) {
                int value = array.getColor(24, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_pupil_color", value);
            } else if (array.hasValue(11)) {
                int value = array.getColor(11, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_eyeBrow_color", value);
            } else if (array.hasValue(12)) {
                int value = array.getColor(12, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_eyelash_color", value);
            } else if (array.hasValue(13)) {
                int value = array.getColor(13, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_eyeLiner_color", value);
            } else if (array.hasValue(14)) {
                int value = array.getColor(14, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_eye_color", value);
            } else if (array.hasValue(17)) {
                int value = array.getColor(17, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_foundation_color", value);
            } else if (array.hasValue(18)) {
                int value = array.getColor(18, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_highlight_color", value);
            } else if (array.hasValue(25)) {
                int value = array.getColor(25, 0);
                this.colorList.add(value);
                this.colorMap.put("makeup_shadow_color", value);
            }
            // The second eye color always enters colorMap, even as 0, but joins colorList only
            // when non-zero. Example: primary 0xFFFF0000 with color2 0 gives a one-entry colorList
            // and a colorMap holding both keys.
            if (array.hasValue(15)) {
                int value = array.getColor(15, 0);
                if (value != 0) {
                    this.colorList.add(value);
                }
                this.colorMap.put("makeup_eye_color2", value);
            }
            // Same rule for the third eye color; with a primary color and non-zero color2 and
            // color3, colorList ends with three colors.
            if (array.hasValue(16)) {
                int value = array.getColor(16, 0);
                if (value != 0) {
                    this.colorList.add(value);
                }
                this.colorMap.put("makeup_eye_color3", value);
            }
            // Read without a hasValue guard, so enabled is false when the attribute is absent.
            this.enabled = array.getBoolean(20, false);
            // Each clear flag is written into colorMap through TypedArrayHelper.putBoolean with a
            // false default, only when its attribute is present.
            if (array.hasValue(8)) {
                TypedArrayHelper.putBoolean(array, 8, false, this.colorMap, "clear_lip_stick");
            }
            if (array.hasValue(1)) {
                TypedArrayHelper.putBoolean(array, 1, false, this.colorMap, "clear_blusher");
            }
            if (array.hasValue(9)) {
                TypedArrayHelper.putBoolean(array, 9, false, this.colorMap, "clear_eye_pupil");
            }
            if (array.hasValue(2)) {
                TypedArrayHelper.putBoolean(array, 2, false, this.colorMap, "clear_eye_brow");
            }
            if (array.hasValue(5)) {
                TypedArrayHelper.putBoolean(array, 5, false, this.colorMap, "clear_eye_shadow");
            }
            if (array.hasValue(4)) {
                TypedArrayHelper.putBoolean(array, 4, false, this.colorMap, "clear_eye_liner");
            }
            if (array.hasValue(3)) {
                TypedArrayHelper.putBoolean(array, 3, false, this.colorMap, "clear_eye_lash");
            }
            if (array.hasValue(6)) {
                TypedArrayHelper.putBoolean(array, 6, false, this.colorMap, "clear_foundation");
            }
            if (array.hasValue(7)) {
                TypedArrayHelper.putBoolean(array, 7, false, this.colorMap, "clear_high_light");
            }
            if (array.hasValue(10)) {
                TypedArrayHelper.putBoolean(array, 10, false, this.colorMap, "clear_shadow");
            }
            array.recycle();
            return;
        }
        array.recycle();
        // Reached only when the key attribute is missing; the array was recycled just before.
        throw new InflateException("MakeupSubOption need a [key]!!");
    }
}
