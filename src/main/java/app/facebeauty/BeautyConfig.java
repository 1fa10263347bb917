/*
 * Keeps the face-beauty settings as plain fields and hands every change, with its string key, to
 * the inherited e method. Each named setter writes its field and then calls e. set(key, value)
 * routes a string key to the matching setter, so callers driven by keys and callers using setters
 * end in the same place. get reads values back from the inherited params map rather than from
 * these fields. Performance modes per parameter are stored only in intensityModes and are not
 * passed to e.
 */
package app.facebeauty;

import java.util.EnumMap;

import app.propdata.TextureBundle;
import face.types.BeautyParam;
import face.types.PerformanceMode;

/**
 * The face beauty model handed to the FaceUnity controller: each setter keeps the intensity and passes it
 * to the bundle under its parameter key. It starts from the neutral values (no beauty).
 */
public class BeautyConfig extends com.faceunity.core.model.d_2 {
    /**
     * Each intensity field holds the last value given to its setter. Writing a field directly
     * skips the e call, so the change is not handed on; use the setter or set instead.
     */
    public double blurIntensity;
    public double colorIntensity;
    public double redIntensity;
    public double sharpenIntensity;
    public double eyeBrightIntensity;
    public double toothIntensity;
    public double removePouchIntensity;
    public double removeLawPatternIntensity;
    public double cheekThinningIntensity;
    public double cheekVIntensity;
    public double cheekNarrowIntensity;
    public double cheekShortIntensity;
    public double cheekSmallIntensity;
    public double cheekBonesIntensity;
    public double lowerJawIntensity;
    public double eyeEnlargingIntensity;
    public double eyeCircleIntensity;
    public double chinIntensity;
    public double foreheadIntensity;
    public double noseIntensity;
    public double mouthIntensity;
    public double canthusIntensity;
    public double eyeSpaceIntensity;
    public double eyeRotateIntensity;
    public double longNoseIntensity;
    public double philtrumIntensity;
    public double smileIntensity;
    public double browHeightIntensity;
    public double browSpaceIntensity;
    public double eyeLidIntensity;
    public double eyeHeightIntensity;
    public double browThickIntensity;
    public double lipThickIntensity;
    public double faceThreeIntensity;
    /**
     * filterName, blurType and mode start from these field values without any e call. e first sees
     * them when setFilterName, setBlurType or changeMode runs.
     */
    public String filterName = "origin";
    public double filterLevel;
    public int blurType = 2;
    public int mode = 2;
    /**
     * Stored as a boolean, but setHighPerformance hands it to e as 1.0 or 0.0.
     */
    public boolean highPerformance;
    /**
     * EnumMap rejects a null key and keeps one mode per BeautyParam, so the latest put replaces
     * any earlier one.
     */
    public final EnumMap<BeautyParam, PerformanceMode> intensityModes = new EnumMap<>(BeautyParam.class);

    /**
     * super(bundle) runs before any setter. The twelve setters below start at 0.5; every other
     * intensity stays at 0.0 and is not handed to e until it is set.
     */
    public BeautyConfig(TextureBundle bundle) {
        super(bundle);
        setChinIntensity(0.5);
        setForeheadIntensity(0.5);
        setMouthIntensity(0.5);
        setEyeSpaceIntensity(0.5);
        setEyeRotateIntensity(0.5);
        setLongNoseIntensity(0.5);
        setPhiltrumIntensity(0.5);
        setBrowHeightIntensity(0.5);
        setBrowSpaceIntensity(0.5);
        setEyeHeightIntensity(0.5);
        setBrowThickIntensity(0.5);
        setLipThickIntensity(0.5);
    }

    /** The current value of the parameter a beauty list item is keyed by. */
    public final double get(String key) {
        // A missing key or a non-numeric value reads as 0.0, so a stored 0.0 cannot be told apart
        // from an unset key.
        Object value = params.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    /** Sets the intensity a beauty list item is keyed by, through its setter. */
    public final void set(String key, double value) {
        // Each case key is the same string that its setter passes to e. For example,
        // set("cheek_v", 0.3) stores 0.3 in cheekVIntensity and calls e(0.3, "cheek_v"). A null
        // key throws NullPointerException from the string switch.
        switch (key) {
            case "blur_level": setBlurIntensity(value); break;
            case "color_level_mode2": setColorIntensity(value); break;
            case "red_level": setRedIntensity(value); break;
            case "sharpen": setSharpenIntensity(value); break;
            case "eye_bright": setEyeBrightIntensity(value); break;
            case "tooth_whiten": setToothIntensity(value); break;
            case "remove_pouch_strength_mode2": setRemovePouchIntensity(value); break;
            case "remove_nasolabial_folds_strength_mode2": setRemoveLawPatternIntensity(value); break;
            case "cheek_thinning_mode2": setCheekThinningIntensity(value); break;
            case "cheek_v": setCheekVIntensity(value); break;
            case "cheek_narrow_mode2": setCheekNarrowIntensity(value); break;
            case "cheek_short": setCheekShortIntensity(value); break;
            case "cheek_small_mode2": setCheekSmallIntensity(value); break;
            case "intensity_cheekbones": setCheekBonesIntensity(value); break;
            case "intensity_lower_jaw": setLowerJawIntensity(value); break;
            case "eye_enlarging_mode2": setEyeEnlargingIntensity(value); break;
            case "intensity_eye_circle": setEyeCircleIntensity(value); break;
            case "intensity_chin": setChinIntensity(value); break;
            case "intensity_forehead_mode2": setForeheadIntensity(value); break;
            case "intensity_nose_mode2": setNoseIntensity(value); break;
            case "intensity_mouth_mode2": setMouthIntensity(value); break;
            case "intensity_canthus": setCanthusIntensity(value); break;
            case "intensity_eye_space": setEyeSpaceIntensity(value); break;
            case "intensity_eye_rotate": setEyeRotateIntensity(value); break;
            case "intensity_long_nose": setLongNoseIntensity(value); break;
            case "intensity_philtrum": setPhiltrumIntensity(value); break;
            case "intensity_smile": setSmileIntensity(value); break;
            case "intensity_brow_height": setBrowHeightIntensity(value); break;
            case "intensity_brow_space": setBrowSpaceIntensity(value); break;
            case "intensity_eye_lid": setEyeLidIntensity(value); break;
            case "intensity_eye_height": setEyeHeightIntensity(value); break;
            case "intensity_brow_thick": setBrowThickIntensity(value); break;
            case "intensity_lip_thick": setLipThickIntensity(value); break;
            case "face_threed": setFaceThreeIntensity(value); break;
            // A key with no case goes straight to e as a double and no field is stored. This
            // includes filter_name, blur_type and face_shape_mode, so set leaves filterName,
            // blurType and mode unchanged for those keys.
            default: e(value, key); break;
        }
    }

    /**
     * Stores the name and hands it to e as a String, the only non-numeric value this class passes.
     */
    public final void setFilterName(String name) {
        filterName = name;
        e(name, "filter_name");
    }

    public final void setBlurType(int type) {
        blurType = type;
        e(type, "blur_type");
    }

    /**
     * Changes only the mode field and its face_shape_mode key; no intensity is reset.
     */
    public final void changeMode(int mode) {
        this.mode = mode;
        e(mode, "face_shape_mode");
    }

    public final void setHighPerformance(boolean enabled) {
        highPerformance = enabled;
        e(enabled ? 1.0 : 0.0, "is_high_performance");
    }

    /**
     * Only records the mode; nothing here calls e for it.
     */
    public final void setIntensityMode(BeautyParam param, PerformanceMode mode) {
        intensityModes.put(param, mode);
    }

    /**
     * Every setter stores its value before calling e, so the field already holds the new value
     * when e runs. Adding a parameter needs a field, a setter and a case in set, all using the
     * same key string.
     */
    public final void setBlurIntensity(double v) { blurIntensity = v; e(v, "blur_level"); }
    public final void setColorIntensity(double v) { colorIntensity = v; e(v, "color_level_mode2"); }
    public final void setRedIntensity(double v) { redIntensity = v; e(v, "red_level"); }
    public final void setSharpenIntensity(double v) { sharpenIntensity = v; e(v, "sharpen"); }
    public final void setEyeBrightIntensity(double v) { eyeBrightIntensity = v; e(v, "eye_bright"); }
    public final void setToothIntensity(double v) { toothIntensity = v; e(v, "tooth_whiten"); }
    public final void setRemovePouchIntensity(double v) { removePouchIntensity = v; e(v, "remove_pouch_strength_mode2"); }
    public final void setRemoveLawPatternIntensity(double v) { removeLawPatternIntensity = v; e(v, "remove_nasolabial_folds_strength_mode2"); }
    public final void setCheekThinningIntensity(double v) { cheekThinningIntensity = v; e(v, "cheek_thinning_mode2"); }
    public final void setCheekVIntensity(double v) { cheekVIntensity = v; e(v, "cheek_v"); }
    public final void setCheekNarrowIntensity(double v) { cheekNarrowIntensity = v; e(v, "cheek_narrow_mode2"); }
    public final void setCheekShortIntensity(double v) { cheekShortIntensity = v; e(v, "cheek_short"); }
    public final void setCheekSmallIntensity(double v) { cheekSmallIntensity = v; e(v, "cheek_small_mode2"); }
    public final void setCheekBonesIntensity(double v) { cheekBonesIntensity = v; e(v, "intensity_cheekbones"); }
    public final void setLowerJawIntensity(double v) { lowerJawIntensity = v; e(v, "intensity_lower_jaw"); }
    public final void setEyeEnlargingIntensity(double v) { eyeEnlargingIntensity = v; e(v, "eye_enlarging_mode2"); }
    public final void setEyeCircleIntensity(double v) { eyeCircleIntensity = v; e(v, "intensity_eye_circle"); }
    public final void setChinIntensity(double v) { chinIntensity = v; e(v, "intensity_chin"); }
    public final void setForeheadIntensity(double v) { foreheadIntensity = v; e(v, "intensity_forehead_mode2"); }
    public final void setNoseIntensity(double v) { noseIntensity = v; e(v, "intensity_nose_mode2"); }
    public final void setMouthIntensity(double v) { mouthIntensity = v; e(v, "intensity_mouth_mode2"); }
    public final void setCanthusIntensity(double v) { canthusIntensity = v; e(v, "intensity_canthus"); }
    public final void setEyeSpaceIntensity(double v) { eyeSpaceIntensity = v; e(v, "intensity_eye_space"); }
    public final void setEyeRotateIntensity(double v) { eyeRotateIntensity = v; e(v, "intensity_eye_rotate"); }
    public final void setLongNoseIntensity(double v) { longNoseIntensity = v; e(v, "intensity_long_nose"); }
    public final void setPhiltrumIntensity(double v) { philtrumIntensity = v; e(v, "intensity_philtrum"); }
    public final void setSmileIntensity(double v) { smileIntensity = v; e(v, "intensity_smile"); }
    public final void setBrowHeightIntensity(double v) { browHeightIntensity = v; e(v, "intensity_brow_height"); }
    public final void setBrowSpaceIntensity(double v) { browSpaceIntensity = v; e(v, "intensity_brow_space"); }
    public final void setEyeLidIntensity(double v) { eyeLidIntensity = v; e(v, "intensity_eye_lid"); }
    public final void setEyeHeightIntensity(double v) { eyeHeightIntensity = v; e(v, "intensity_eye_height"); }
    public final void setBrowThickIntensity(double v) { browThickIntensity = v; e(v, "intensity_brow_thick"); }
    public final void setLipThickIntensity(double v) { lipThickIntensity = v; e(v, "intensity_lip_thick"); }
    public final void setFaceThreeIntensity(double v) { faceThreeIntensity = v; e(v, "face_threed"); }
}
