package beauty.panel;

import com.google.android.gms.internal.measurement.h4_2;

import java.util.ArrayList;

import beauty.model.BeautyConfig;

import beauty.repository.BeautyRepository;

import beauty.range.BeautyRange;

import beauty.item.BeautyValueItem;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Resets a BeautyConfig and builds slider items for it: 26 shape parameters and 8 skin parameters.
 */
public final class BeautyShapeSkinPanel extends BeautyRepository {
    @Override
    public final void resetSkinDefaults(BeautyConfig faceBeauty) {
        h4_2.i(faceBeauty, "faceBeauty");
        faceBeauty.setBlurType(2);
        faceBeauty.setBlurLevel(0.0);
        faceBeauty.setColorLevel(0.0);
        faceBeauty.setRedLevel(0.0);
        faceBeauty.setSharpen(0.0);
        faceBeauty.setEyeBright(0.0);
        faceBeauty.setToothWhiten(0.0);
        faceBeauty.setRemovePouch(0.0);
        faceBeauty.setRemoveLawPattern(0.0);
    }

    @Override
    public final void resetShapeDefaults(BeautyConfig faceBeauty) {
        h4_2.i(faceBeauty, "faceBeauty");
        faceBeauty.setCheekThinning(0.0);
        faceBeauty.setCheekV(0.0);
        faceBeauty.setCheekNarrow(0.0);
        faceBeauty.setCheekShort(0.0);
        faceBeauty.setCheekSmall(0.0);
        faceBeauty.setCheekbones(0.0);
        faceBeauty.setLowerJaw(0.0);
        faceBeauty.setEyeEnlarging(0.0);
        faceBeauty.setEyeCircle(0.0);
        faceBeauty.setChin(0.5);
        faceBeauty.setForehead(0.5);
        // nose resets to 0.0 but longNose resets to 0.5; their items' ranges differ in the same
        // way.
        faceBeauty.setNose(0.0);
        faceBeauty.setMouth(0.5);
        faceBeauty.setCanthus(0.0);
        faceBeauty.setEyeSpace(0.5);
        faceBeauty.setEyeRotate(0.5);
        faceBeauty.setLongNose(0.5);
        faceBeauty.setPhiltrum(0.5);
        faceBeauty.setSmile(0.0);
        faceBeauty.setBrowHeight(0.5);
        faceBeauty.setBrowSpace(0.5);
        faceBeauty.setEyeLid(0.0);
        faceBeauty.setEyeHeight(0.5);
        faceBeauty.setBrowThick(0.5);
        faceBeauty.setLipThick(0.5);
        faceBeauty.setFaceThreed(0.0);
    }

    @Override
    public final void onShapeReset(BeautyConfig faceBeauty) {
        h4_2.i(faceBeauty, "faceBeauty");
        resetShapeDefaults(faceBeauty);
    }

    @Override
    public final void onSkinReset(BeautyConfig faceBeauty) {
        h4_2.i(faceBeauty, "faceBeauty");
        resetSkinDefaults(faceBeauty);
    }

    @Override
    public final ArrayList buildShapeItems(BeautyConfig faceBeauty) {
        ArrayList<BeautyValueItem> arrayList = new ArrayList<>();
        // Keys are passed as given and do not always follow field names; for example,
        // cheekThinning pairs with cheek_thinning_mode2.
        arrayList.add((new BeautyValueItem("cheek_thinning_mode2", R.drawable.ic_shape_cheek_thin, R.string.beauty_view_shape_cheek_thin, faceBeauty.cheekThinning, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("cheek_v", R.drawable.ic_shape_cheek_v, R.string.beauty_view_shape_cheek_v, faceBeauty.cheekV, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("cheek_narrow_mode2", R.drawable.ic_shape_cheek_narrow, R.string.beauty_view_shape_cheek_narrow, faceBeauty.cheekNarrow, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("cheek_short", R.drawable.ic_shape_cheek_short, R.string.beauty_view_shape_cheek_short, faceBeauty.cheekShort, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("cheek_small_mode2", R.drawable.ic_shape_cheek_small, R.string.beauty_view_shape_cheek_small, faceBeauty.cheekSmall, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_cheekbones", R.drawable.ic_shape_cheekbones, R.string.beauty_view_shape_cheekbones, faceBeauty.cheekbones, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_lower_jaw", R.drawable.ic_shape_low_jaw, R.string.beauty_view_shape_low_jaw, faceBeauty.lowerJaw, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("eye_enlarging_mode2", R.drawable.ic_shape_eye_enlarging, R.string.beauty_view_shape_eye_enlarging, faceBeauty.eyeEnlarging, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_circle", R.drawable.ic_shape_eye_circle, R.string.beauty_view_shape_eye_circle, faceBeauty.eyeCircle, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_chin", R.drawable.ic_shape_chin, R.string.beauty_view_shape_chin, faceBeauty.chin, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_forehead_mode2", R.drawable.ic_shape_forehead, R.string.beauty_view_shape_forehead, faceBeauty.forehead, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_nose_mode2", R.drawable.ic_shape_nose, R.string.beauty_view_shape_nose, faceBeauty.nose, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_mouth_mode2", R.drawable.ic_shape_mouth, R.string.beauty_view_shape_mouth, faceBeauty.mouth, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_canthus", R.drawable.ic_shape_canthus, R.string.beauty_view_shape_canthus, faceBeauty.canthus, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_space", R.drawable.ic_shape_eye_space, R.string.beauty_view_shape_eye_space, faceBeauty.eyeSpace, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_rotate", R.drawable.ic_shape_eye_rotate, R.string.beauty_view_shape_eye_rotate, faceBeauty.eyeRotate, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_long_nose", R.drawable.ic_shape_long_nose, R.string.beauty_view_shape_long_nose, faceBeauty.longNose, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_philtrum", R.drawable.ic_shape_philtrum, R.string.beauty_view_shape_philtrum, faceBeauty.philtrum, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_smile", R.drawable.ic_shape_smile, R.string.beauty_view_shape_smile, faceBeauty.smile, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_brow_height", R.drawable.ic_shape_brow_height, R.string.beauty_view_shape_brow_height, faceBeauty.browHeight, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_brow_space", R.drawable.ic_shape_brow_space, R.string.beauty_view_shape_brow_space, faceBeauty.browSpace, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_lid", R.drawable.ic_shape_eye_lid, R.string.beauty_view_shape_eye_lid, faceBeauty.eyeLid, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_eye_height", R.drawable.ic_shape_eye_height, R.string.beauty_view_shape_eye_height, faceBeauty.eyeHeight, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_brow_thick", R.drawable.ic_shape_brow_thick, R.string.beauty_view_shape_brow_thick, faceBeauty.browThick, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("intensity_lip_thick", R.drawable.ic_shape_lip_thick, R.string.beauty_view_shape_lip_thick, faceBeauty.lipThick, new BeautyRange(0.5, 0.5, 1.0))));
        arrayList.add((new BeautyValueItem("face_threed", R.drawable.ic_shape_face_threed, R.string.beauty_view_shape_face_threed, faceBeauty.faceThreed, new BeautyRange(0.0, 0.0, 1.0))));
        return arrayList;
    }

    @Override
    public final ArrayList buildSkinItems(BeautyConfig faceBeauty) {
        ArrayList<BeautyValueItem> arrayList = new ArrayList<>();
        // blur_level is the only item whose BeautyRange ends at 6.0; all others end at 1.0.
        arrayList.add((new BeautyValueItem("blur_level", R.drawable.ic_skin_blur, R.string.beauty_view_skin_blur, faceBeauty.blurLevel, new BeautyRange(0.0, 0.0, 6.0))));
        arrayList.add((new BeautyValueItem("color_level_mode2", R.drawable.ic_skin_color, R.string.beauty_view_skin_color, faceBeauty.colorLevel, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("red_level", R.drawable.ic_skin_red, R.string.beauty_view_skin_red, faceBeauty.redLevel, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("sharpen", R.drawable.ic_skin_sharpen, R.string.beauty_view_skin_sharpen, faceBeauty.sharpen, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("eye_bright", R.drawable.ic_skin_eye_bright, R.string.beauty_view_skin_eye_bright, faceBeauty.eyeBright, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("tooth_whiten", R.drawable.ic_skin_tooth, R.string.beauty_view_skin_tooth, faceBeauty.toothWhiten, new BeautyRange(0.0, 0.0, 1.0))));
        arrayList.add((new BeautyValueItem("remove_pouch_strength_mode2", R.drawable.ic_skin_remove_pouch, R.string.beauty_view_skin_remove_pouch, faceBeauty.removePouch, new BeautyRange(0.0, 0.0, 1.0))));
        // The key differs from the field name: removeLawPattern pairs with
        // remove_nasolabial_folds_strength_mode2.
        arrayList.add((new BeautyValueItem("remove_nasolabial_folds_strength_mode2", R.drawable.ic_skin_remove_law_pattern, R.string.beauty_view_skin_remove_law_pattern, faceBeauty.removeLawPattern, new BeautyRange(0.0, 0.0, 1.0))));
        return arrayList;
    }
}
