/*
 * Writes two fixed sets of face-shape and skin values onto a BeautyConfig, and builds the item
 * lists that pair each setting with a string key, an icon, a label, its current config value and a
 * BeautyRange. The recover methods write one set of values and the clear methods write another.
 * For every item, the first BeautyRange argument equals what the matching recover method writes,
 * and the second equals what the matching clear method writes. Each setting therefore appears in
 * three places: its recover call, its clear call and its item. All three must be edited together,
 * or the lists will disagree with what the reset methods write.
 */
package beauty.panel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import beauty.range.BeautyRange;
import beauty.item.BeautyValueItem;
import app.facebeauty.BeautyConfig;
import beauty.repository.BeautyRepository;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Has no fields. Every method acts only on the BeautyConfig passed in, so one instance can serve
 * any number of configs.
 */
public final class BeautyPresets extends BeautyRepository {
    /**
     * Only six of these twenty-six settings differ from clearShape: cheek V 0.5 against 0.0, eye
     * enlarging 0.4 against 0.0, nose 0.5 against 0.0, chin and forehead 0.3 against 0.5, and
     * mouth 0.4 against 0.5. The other twenty are written the same way in both methods.
     */
    @Override
    public void recoverShape(@NotNull BeautyConfig faceBeauty) {
        faceBeauty.setCheekThinningIntensity(0.0);
        faceBeauty.setCheekVIntensity(0.5);
        faceBeauty.setCheekNarrowIntensity(0.0);
        faceBeauty.setCheekShortIntensity(0.0);
        faceBeauty.setCheekSmallIntensity(0.0);
        faceBeauty.setCheekBonesIntensity(0.0);
        faceBeauty.setLowerJawIntensity(0.0);
        faceBeauty.setEyeEnlargingIntensity(0.4);
        faceBeauty.setEyeCircleIntensity(0.0);
        faceBeauty.setChinIntensity(0.3);
        faceBeauty.setForeheadIntensity(0.3);
        faceBeauty.setNoseIntensity(0.5);
        faceBeauty.setMouthIntensity(0.4);
        faceBeauty.setCanthusIntensity(0.0);
        faceBeauty.setEyeSpaceIntensity(0.5);
        faceBeauty.setEyeRotateIntensity(0.5);
        faceBeauty.setLongNoseIntensity(0.5);
        faceBeauty.setPhiltrumIntensity(0.5);
        faceBeauty.setSmileIntensity(0.0);
        faceBeauty.setBrowHeightIntensity(0.5);
        faceBeauty.setBrowSpaceIntensity(0.5);
        faceBeauty.setEyeLidIntensity(0.0);
        faceBeauty.setEyeHeightIntensity(0.5);
        faceBeauty.setBrowThickIntensity(0.5);
        faceBeauty.setLipThickIntensity(0.5);
        faceBeauty.setFaceThreeIntensity(0.0);
    }

    /**
     * Blur is on a different scale from the rest, 4.2 here, and its item in createItems has 6.0 as
     * the third BeautyRange argument where every other item has 1.0. Unlike clearSkin, this method
     * does not call setBlurType, so the blur type stays whatever the config already holds.
     */
    @Override
    public void recoverSkin(@NotNull BeautyConfig faceBeauty) {
        faceBeauty.setBlurIntensity(4.2);
        faceBeauty.setColorIntensity(0.3);
        faceBeauty.setRedIntensity(0.3);
        faceBeauty.setSharpenIntensity(0.3);
        faceBeauty.setEyeBrightIntensity(0.0);
        faceBeauty.setToothIntensity(0.0);
        faceBeauty.setRemovePouchIntensity(0.0);
        faceBeauty.setRemoveLawPatternIntensity(0.0);
    }

    /**
     * Settings whose item has 0.5 as its second BeautyRange argument (chin, forehead, mouth, eye
     * space, eye rotate, long nose, philtrum, brow height, brow space, eye height, brow thick and
     * lip thick) are set to 0.5 here rather than 0.0. Zeroing them would stop them matching their
     * items.
     */
    @Override
    public void clearShape(@NotNull BeautyConfig faceBeauty) {
        faceBeauty.setCheekThinningIntensity(0.0);
        faceBeauty.setCheekVIntensity(0.0);
        faceBeauty.setCheekNarrowIntensity(0.0);
        faceBeauty.setCheekShortIntensity(0.0);
        faceBeauty.setCheekSmallIntensity(0.0);
        faceBeauty.setCheekBonesIntensity(0.0);
        faceBeauty.setLowerJawIntensity(0.0);
        faceBeauty.setEyeEnlargingIntensity(0.0);
        faceBeauty.setEyeCircleIntensity(0.0);
        // Chin, forehead and mouth are the only settings whose value here is above the recover
        // value: 0.5 against 0.3, 0.3 and 0.4.
        faceBeauty.setChinIntensity(0.5);
        faceBeauty.setForeheadIntensity(0.5);
        faceBeauty.setNoseIntensity(0.0);
        faceBeauty.setMouthIntensity(0.5);
        faceBeauty.setCanthusIntensity(0.0);
        faceBeauty.setEyeSpaceIntensity(0.5);
        faceBeauty.setEyeRotateIntensity(0.5);
        faceBeauty.setLongNoseIntensity(0.5);
        faceBeauty.setPhiltrumIntensity(0.5);
        faceBeauty.setSmileIntensity(0.0);
        faceBeauty.setBrowHeightIntensity(0.5);
        faceBeauty.setBrowSpaceIntensity(0.5);
        faceBeauty.setEyeLidIntensity(0.0);
        faceBeauty.setEyeHeightIntensity(0.5);
        faceBeauty.setBrowThickIntensity(0.5);
        faceBeauty.setLipThickIntensity(0.5);
        faceBeauty.setFaceThreeIntensity(0.0);
    }

    /**
     * Zeroes every skin intensity and also sets the blur type to 2, which recoverSkin never
     * changes back. A call to clearSkin followed by recoverSkin therefore leaves the config with
     * blur type 2.
     */
    @Override
    public void clearSkin(@NotNull BeautyConfig faceBeauty) {
        faceBeauty.setBlurType(2);
        faceBeauty.setBlurIntensity(0.0);
        faceBeauty.setColorIntensity(0.0);
        faceBeauty.setRedIntensity(0.0);
        faceBeauty.setSharpenIntensity(0.0);
        faceBeauty.setEyeBrightIntensity(0.0);
        faceBeauty.setToothIntensity(0.0);
        faceBeauty.setRemovePouchIntensity(0.0);
        faceBeauty.setRemoveLawPatternIntensity(0.0);
    }

    /**
     * Builds twenty-six shape items in the same order as the setters in recoverShape and
     * clearShape, each taking its current value from the matching config field. The key strings
     * are literals, not derived from field names, so renaming a field leaves its key unchanged.
     */
    @NotNull
    @Override
    public ArrayList createPresetItems(@NotNull BeautyConfig config) {
        ArrayList<BeautyValueItem> list = new ArrayList<>();
        // Each BeautyRange here takes the recover value first, the clear value second and 1.0
        // third. For cheek thinning the first two are both 0.0.
        list.add(new BeautyValueItem("cheek_thinning_mode2", R.drawable.ic_shape_cheek_thin, R.string.beauty_view_shape_cheek_thin, config.cheekThinningIntensity, new BeautyRange(.0, .0, 1.0)));
        // 0.5 is what recoverShape writes for cheek V, and 0.0 is what clearShape writes.
        list.add(new BeautyValueItem("cheek_v", R.drawable.ic_shape_cheek_v, R.string.beauty_view_shape_cheek_v, config.cheekVIntensity, new BeautyRange(.5, .0, 1.0)));
        list.add(new BeautyValueItem("cheek_narrow_mode2", R.drawable.ic_shape_cheek_narrow, R.string.beauty_view_shape_cheek_narrow, config.cheekNarrowIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("cheek_short", R.drawable.ic_shape_cheek_short, R.string.beauty_view_shape_cheek_short, config.cheekShortIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("cheek_small_mode2", R.drawable.ic_shape_cheek_small, R.string.beauty_view_shape_cheek_small, config.cheekSmallIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("intensity_cheekbones", R.drawable.ic_shape_cheekbones, R.string.beauty_view_shape_cheekbones, config.cheekBonesIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("intensity_lower_jaw", R.drawable.ic_shape_low_jaw, R.string.beauty_view_shape_low_jaw, config.lowerJawIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("eye_enlarging_mode2", R.drawable.ic_shape_eye_enlarging, R.string.beauty_view_shape_eye_enlarging, config.eyeEnlargingIntensity, new BeautyRange(.4, .0, 1.0)));
        list.add(new BeautyValueItem("intensity_eye_circle", R.drawable.ic_shape_eye_circle, R.string.beauty_view_shape_eye_circle, config.eyeCircleIntensity, new BeautyRange(.0, .0, 1.0)));

        // Chin and forehead have a first argument below the second (0.3 then 0.5). This matches
        // recoverShape writing 0.3 and clearShape writing 0.5.
        list.add(new BeautyValueItem("intensity_chin", R.drawable.ic_shape_chin, R.string.beauty_view_shape_chin, config.chinIntensity, new BeautyRange(.3, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_forehead_mode2", R.drawable.ic_shape_forehead, R.string.beauty_view_shape_forehead, config.foreheadIntensity, new BeautyRange(.3, .5, 1.0)));

        // 0.5 then 0.0 matches recoverShape setting nose to 0.5 and clearShape setting it to 0.0.
        list.add(new BeautyValueItem("intensity_nose_mode2", R.drawable.ic_shape_nose, R.string.beauty_view_shape_nose, config.noseIntensity, new BeautyRange(.5, .0, 1.0)));

        // Mouth follows the chin pattern with 0.4 then 0.5.
        list.add(new BeautyValueItem("intensity_mouth_mode2", R.drawable.ic_shape_mouth, R.string.beauty_view_shape_mouth, config.mouthIntensity, new BeautyRange(.4, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_canthus", R.drawable.ic_shape_canthus, R.string.beauty_view_shape_canthus, config.canthusIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("intensity_eye_space", R.drawable.ic_shape_eye_space, R.string.beauty_view_shape_eye_space, config.eyeSpaceIntensity, new BeautyRange(.5, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_eye_rotate", R.drawable.ic_shape_eye_rotate, R.string.beauty_view_shape_eye_rotate, config.eyeRotateIntensity, new BeautyRange(.5, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_long_nose", R.drawable.ic_shape_long_nose, R.string.beauty_view_shape_long_nose, config.longNoseIntensity, new BeautyRange(.5, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_philtrum", R.drawable.ic_shape_philtrum, R.string.beauty_view_shape_philtrum, config.philtrumIntensity, new BeautyRange(.5, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_smile", R.drawable.ic_shape_smile, R.string.beauty_view_shape_smile, config.smileIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("intensity_brow_height", R.drawable.ic_shape_brow_height, R.string.beauty_view_shape_brow_height, config.browHeightIntensity, new BeautyRange(.5, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_brow_space", R.drawable.ic_shape_brow_space, R.string.beauty_view_shape_brow_space, config.browSpaceIntensity, new BeautyRange(.5, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_eye_lid", R.drawable.ic_shape_eye_lid, R.string.beauty_view_shape_eye_lid, config.eyeLidIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("intensity_eye_height", R.drawable.ic_shape_eye_height, R.string.beauty_view_shape_eye_height, config.eyeHeightIntensity, new BeautyRange(.5, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_brow_thick", R.drawable.ic_shape_brow_thick, R.string.beauty_view_shape_brow_thick, config.browThickIntensity, new BeautyRange(.5, .5, 1.0)));
        list.add(new BeautyValueItem("intensity_lip_thick", R.drawable.ic_shape_lip_thick, R.string.beauty_view_shape_lip_thick, config.lipThickIntensity, new BeautyRange(.5, .5, 1.0)));

        list.add(new BeautyValueItem("face_threed", R.drawable.ic_shape_face_threed, R.string.beauty_view_shape_face_threed, config.faceThreeIntensity, new BeautyRange(.0, .0, 1.0)));
        return list;
    }

    /**
     * Builds the eight skin items in the same order as the setters in recoverSkin and clearSkin.
     * The blur type has no item, so in this class it is changed only through clearSkin.
     */
    @NotNull
    @Override
    public ArrayList createItems(@NotNull BeautyConfig config) {
        ArrayList<BeautyValueItem> list = new ArrayList<>();
        // Blur is the only item whose third argument is 6.0 rather than 1.0. Its first argument,
        // 4.2, is what recoverSkin writes, and 0.0 is what clearSkin writes.
        list.add(new BeautyValueItem("blur_level", R.drawable.ic_skin_blur, R.string.beauty_view_skin_blur, config.blurIntensity, new BeautyRange(4.2, .0, 6.0)));
        list.add(new BeautyValueItem("color_level_mode2", R.drawable.ic_skin_color, R.string.beauty_view_skin_color, config.colorIntensity, new BeautyRange(.3, .0, 1.0)));
        list.add(new BeautyValueItem("red_level", R.drawable.ic_skin_red, R.string.beauty_view_skin_red, config.redIntensity, new BeautyRange(.3, .0, 1.0)));
        list.add(new BeautyValueItem("sharpen", R.drawable.ic_skin_sharpen, R.string.beauty_view_skin_sharpen, config.sharpenIntensity, new BeautyRange(.3, .0, 1.0)));
        list.add(new BeautyValueItem("eye_bright", R.drawable.ic_skin_eye_bright, R.string.beauty_view_skin_eye_bright, config.eyeBrightIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("tooth_whiten", R.drawable.ic_skin_tooth, R.string.beauty_view_skin_tooth, config.toothIntensity, new BeautyRange(.0, .0, 1.0)));
        list.add(new BeautyValueItem("remove_pouch_strength_mode2", R.drawable.ic_skin_remove_pouch, R.string.beauty_view_skin_remove_pouch, config.removePouchIntensity, new BeautyRange(.0, .0, 1.0)));
        // The key's wording differs from the removeLawPattern field, setter, icon and label it
        // goes with, so a search by field name will not find this key.
        list.add(new BeautyValueItem("remove_nasolabial_folds_strength_mode2", R.drawable.ic_skin_remove_law_pattern, R.string.beauty_view_skin_remove_law_pattern, config.removeLawPatternIntensity, new BeautyRange(.0, .0, 1.0)));
        return list;
    }
}
