/*
 * Supplies the skin and face-shape slider definitions for a beauty config and the routines that
 * reset them. createItems builds eight skin items and createPresetItems builds twenty-six shape
 * items. Each item reads its current value from the matching BeautyConfig field and pairs it with
 * a key, an icon, a label and a BeautyRange. clearSkin and clearShape write neutral values back
 * into those same fields. recoverSkin and recoverShape only delegate to them, so recovering here
 * means resetting. Each neutral value in the clear methods equals the first value passed to that
 * item's BeautyRange, so the clear methods and the item lists must be edited together.
 */
package beauty.panel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.facebeauty.BeautyConfig;

import beauty.repository.BeautyRepository;

import beauty.range.BeautyRange;

import beauty.item.BeautyValueItem;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Has no fields of its own, so every method works only on the BeautyConfig passed in.
 */
public final class BeautyShapeSkinPanel extends BeautyRepository {
    @Override
    public final void clearSkin(BeautyConfig faceBeauty) {
        // The null check throws before any setter runs, so a null config is never left half-reset.
        Intrinsics.checkNotNullParameter(faceBeauty, "faceBeauty");
        // A reset also sets a fixed blur type, not just the intensities, so the previously chosen
        // blur type is not kept.
        faceBeauty.setBlurType(2);
        // All eight skin intensities go to 0.0, which is the value each skin range in createItems
        // starts from.
        faceBeauty.setBlurIntensity(0.0);
        faceBeauty.setColorIntensity(0.0);
        faceBeauty.setRedIntensity(0.0);
        faceBeauty.setSharpenIntensity(0.0);
        faceBeauty.setEyeBrightIntensity(0.0);
        faceBeauty.setToothIntensity(0.0);
        faceBeauty.setRemovePouchIntensity(0.0);
        faceBeauty.setRemoveLawPatternIntensity(0.0);
    }

    @Override
    public final void clearShape(BeautyConfig faceBeauty) {
        Intrinsics.checkNotNullParameter(faceBeauty, "faceBeauty");
        // Shape fields split into two groups: those whose range starts at 0.5 reset to 0.5, and
        // the rest reset to 0.0.
        faceBeauty.setCheekThinningIntensity(0.0);
        faceBeauty.setCheekVIntensity(0.0);
        faceBeauty.setCheekNarrowIntensity(0.0);
        faceBeauty.setCheekShortIntensity(0.0);
        faceBeauty.setCheekSmallIntensity(0.0);
        faceBeauty.setCheekBonesIntensity(0.0);
        faceBeauty.setLowerJawIntensity(0.0);
        faceBeauty.setEyeEnlargingIntensity(0.0);
        faceBeauty.setEyeCircleIntensity(0.0);
        // For example, chin resets to 0.5 to match BeautyRange(0.5, 0.5, 1.0) in
        // createPresetItems, while cheek thinning above resets to 0.0 to match BeautyRange(0.0,
        // 0.0, 1.0).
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

    @Override
    public final void recoverShape(BeautyConfig faceBeauty) {
        Intrinsics.checkNotNullParameter(faceBeauty, "faceBeauty");
        // Nothing is saved to restore from, so after recoverShape every shape field holds the same
        // neutral value clearShape gives it.
        clearShape(faceBeauty);
    }

    @Override
    public final void recoverSkin(BeautyConfig faceBeauty) {
        Intrinsics.checkNotNullParameter(faceBeauty, "faceBeauty");
        // As with recoverShape, recovering skin is the same as clearing it.
        clearSkin(faceBeauty);
    }

    @Override
    public final ArrayList createPresetItems(BeautyConfig faceBeauty) {
        // Unlike the clear methods, this does not check for null first, so a null config fails on
        // the first field read. The order of the add calls is the order of the items in the
        // returned list.
        ArrayList<BeautyValueItem> arrayList = new ArrayList<>();
        // Each item ties a key string to a drawable, a string resource, the current field value
        // and its range. All four must refer to the same feature.
        arrayList.add((new BeautyValueItem("cheek_thinning_mode2", R.drawable.ic_shape_cheek_thin, R.string.beauty_view_shape_cheek_thin, faceBeauty.cheekThinningIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("cheek_v", R.drawable.ic_shape_cheek_v, R.string.beauty_view_shape_cheek_v, faceBeauty.cheekVIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("cheek_narrow_mode2", R.drawable.ic_shape_cheek_narrow, R.string.beauty_view_shape_cheek_narrow, faceBeauty.cheekNarrowIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("cheek_short", R.drawable.ic_shape_cheek_short, R.string.beauty_view_shape_cheek_short, faceBeauty.cheekShortIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("cheek_small_mode2", R.drawable.ic_shape_cheek_small, R.string.beauty_view_shape_cheek_small, faceBeauty.cheekSmallIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_cheekbones", R.drawable.ic_shape_cheekbones, R.string.beauty_view_shape_cheekbones, faceBeauty.cheekBonesIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_lower_jaw", R.drawable.ic_shape_low_jaw, R.string.beauty_view_shape_low_jaw, faceBeauty.lowerJawIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("eye_enlarging_mode2", R.drawable.ic_shape_eye_enlarging, R.string.beauty_view_shape_eye_enlarging, faceBeauty.eyeEnlargingIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_circle", R.drawable.ic_shape_eye_circle, R.string.beauty_view_shape_eye_circle, faceBeauty.eyeCircleIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        // Chin is the first shape item whose range starts at 0.5 instead of 0.0, matching the 0.5
        // that clearShape writes.
        arrayList.add((new BeautyValueItem("intensity_chin", R.drawable.ic_shape_chin, R.string.beauty_view_shape_chin, faceBeauty.chinIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_forehead_mode2", R.drawable.ic_shape_forehead, R.string.beauty_view_shape_forehead, faceBeauty.foreheadIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_nose_mode2", R.drawable.ic_shape_nose, R.string.beauty_view_shape_nose, faceBeauty.noseIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_mouth_mode2", R.drawable.ic_shape_mouth, R.string.beauty_view_shape_mouth, faceBeauty.mouthIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_canthus", R.drawable.ic_shape_canthus, R.string.beauty_view_shape_canthus, faceBeauty.canthusIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_space", R.drawable.ic_shape_eye_space, R.string.beauty_view_shape_eye_space, faceBeauty.eyeSpaceIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_rotate", R.drawable.ic_shape_eye_rotate, R.string.beauty_view_shape_eye_rotate, faceBeauty.eyeRotateIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_long_nose", R.drawable.ic_shape_long_nose, R.string.beauty_view_shape_long_nose, faceBeauty.longNoseIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_philtrum", R.drawable.ic_shape_philtrum, R.string.beauty_view_shape_philtrum, faceBeauty.philtrumIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_smile", R.drawable.ic_shape_smile, R.string.beauty_view_shape_smile, faceBeauty.smileIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_brow_height", R.drawable.ic_shape_brow_height, R.string.beauty_view_shape_brow_height, faceBeauty.browHeightIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_brow_space", R.drawable.ic_shape_brow_space, R.string.beauty_view_shape_brow_space, faceBeauty.browSpaceIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_lid", R.drawable.ic_shape_eye_lid, R.string.beauty_view_shape_eye_lid, faceBeauty.eyeLidIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_height", R.drawable.ic_shape_eye_height, R.string.beauty_view_shape_eye_height, faceBeauty.eyeHeightIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_brow_thick", R.drawable.ic_shape_brow_thick, R.string.beauty_view_shape_brow_thick, faceBeauty.browThickIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_lip_thick", R.drawable.ic_shape_lip_thick, R.string.beauty_view_shape_lip_thick, faceBeauty.lipThickIntensity, new BeautyRange(0.5, 0.5, 1.0))));
        // Last entry: the face_threed key reads faceThreeIntensity, which clearShape resets to
        // 0.0.
        arrayList.add((new BeautyValueItem("face_threed", R.drawable.ic_shape_face_threed, R.string.beauty_view_shape_face_threed, faceBeauty.faceThreeIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        return arrayList;
    }

    @Override
    public final ArrayList createItems(BeautyConfig faceBeauty) {
        // Builds the skin list in the same way as createPresetItems. Again there is no null check,
        // and list order follows the add calls.
        ArrayList<BeautyValueItem> arrayList = new ArrayList<>();
        // Blur is the only item with an upper bound of 6.0 rather than 1.0. clearSkin still resets
        // it to 0.0.
        arrayList.add((new BeautyValueItem("blur_level", R.drawable.ic_skin_blur, R.string.beauty_view_skin_blur, faceBeauty.blurIntensity, new BeautyRange(0.0, 0.0, 6.0))));
        arrayList.add((new BeautyValueItem("color_level_mode2", R.drawable.ic_skin_color, R.string.beauty_view_skin_color, faceBeauty.colorIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("red_level", R.drawable.ic_skin_red, R.string.beauty_view_skin_red, faceBeauty.redIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("sharpen", R.drawable.ic_skin_sharpen, R.string.beauty_view_skin_sharpen, faceBeauty.sharpenIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("eye_bright", R.drawable.ic_skin_eye_bright, R.string.beauty_view_skin_eye_bright, faceBeauty.eyeBrightIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("tooth_whiten", R.drawable.ic_skin_tooth, R.string.beauty_view_skin_tooth, faceBeauty.toothIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("remove_pouch_strength_mode2", R.drawable.ic_skin_remove_pouch, R.string.beauty_view_skin_remove_pouch, faceBeauty.removePouchIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        // The key names nasolabial folds while the field and resources say law pattern, so
        // searching for one name will not find the other.
        arrayList.add((new BeautyValueItem("remove_nasolabial_folds_strength_mode2", R.drawable.ic_skin_remove_law_pattern, R.string.beauty_view_skin_remove_law_pattern, faceBeauty.removeLawPatternIntensity, new BeautyRange(0.0, 0.0, 1.0))));
        return arrayList;
    }
}
