/*
 * Builds the fixed set of face-beauty style presets for a style panel and pairs each one with its
 * display resources and an adjustment range. The constructor creates one FaceBeautyData per
 * preset, with a few shape and skin intensities and a filter name, plus an empty one for the
 * user's own style. getStyleItems walks the presets in a fixed order and sets each preset's
 * filterLevel from the caller's saved map, or from defaultIntensities when nothing is saved. It
 * then wraps each preset in a StyleItem. The preset objects are the same on every call, so each
 * call overwrites the filterLevel that StyleItems from earlier calls still hold.
 */
package beauty.panel;

import style.StyleItem;
import beauty.range.BeautyRange;

import com.faceunity.fu_ui.entity.FaceBeautyData;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import sweet.selfie.beauty.camera.ar.R;

public final class BeautyStyles {
    // Default filter intensity for each filter name
    public static final HashMap defaultIntensities = new HashMap();
    /**
     * Keeps only the values a new FaceBeautyData starts with, because neither the constructor nor
     * getStyleItems sets any field on it. It backs the first StyleItem in every returned list.
     */
    public final FaceBeautyData myStyleData;
    /**
     * Each field from here on is one preset, built once in the constructor. Afterwards only its
     * filterLevel changes, and getStyleItems writes it on every call.
     */
    public final FaceBeautyData taohuaData;
    public final FaceBeautyData fuguData;
    public final FaceBeautyData pengkeData;
    public final FaceBeautyData fengyeData;
    public final FaceBeautyData jinliData;
    public final FaceBeautyData meiziData;
    public final FaceBeautyData suzuiData;
    public final FaceBeautyData chichaData;
    public final FaceBeautyData dongriData;
    public final FaceBeautyData nanyouData;
    public final FaceBeautyData naiyouData;
    public final FaceBeautyData qingtouData;
    public final FaceBeautyData xiyouData;
    public final FaceBeautyData yanshiData;
    public final FaceBeautyData heibaiData;

    /**
     * Builds each preset in a local and then assigns it to its final field. A field that a preset
     * doesn't set keeps the value a new FaceBeautyData starts with, so presets differ only in the
     * fields listed in their blocks. filterLevel is not set here and stays at its starting value
     * until getStyleItems runs.
     */
    public BeautyStyles() {
        this.myStyleData = new FaceBeautyData();

        FaceBeautyData taohuaBuilder = new FaceBeautyData();
        taohuaBuilder.redIntensity = 0.6D;
        // An explicit 0.0 pins sharpening at zero for this preset, whereas a field left unset
        // would keep whatever a new FaceBeautyData starts with.
        taohuaBuilder.sharpenIntensity = 0.0D;
        taohuaBuilder.removePouchIntensity = 0.4D;
        taohuaBuilder.removeLawPatternIntensity = 0.3D;
        taohuaBuilder.noseIntensity = 0.3D;
        taohuaBuilder.eyeSpaceIntensity = 0.3D;
        // Must equal the key getStyleItems uses for this preset and a key in defaultIntensities.
        // Renaming only one of the three makes the lookup in getStyleItems throw.
        taohuaBuilder.filterName = "fennen3";
        this.taohuaData = taohuaBuilder;

        FaceBeautyData fuguBuilder = new FaceBeautyData();
        fuguBuilder.eyeBrightIntensity = 0.4D;
        fuguBuilder.cheekThinningIntensity = 0.4D;
        // Pinned at zero on purpose: leaving the line out would give this preset the starting
        // cheek-V value instead of 0.0.
        fuguBuilder.cheekVIntensity = 0.0D;
        fuguBuilder.chinIntensity = 0.3D;
        fuguBuilder.foreheadIntensity = 0.2D;
        fuguBuilder.noseIntensity = 0.3D;
        fuguBuilder.eyeSpaceIntensity = 0.3D;
        fuguBuilder.filterName = "lengsediao1";
        this.fuguData = fuguBuilder;

        FaceBeautyData pengkeBuilder = new FaceBeautyData();
        pengkeBuilder.eyeBrightIntensity = 0.4D;
        pengkeBuilder.cheekThinningIntensity = 0.4D;
        pengkeBuilder.eyeEnlargingIntensity = 0.6D;
        pengkeBuilder.eyeCircleIntensity = 0.3D;
        pengkeBuilder.chinIntensity = 0.3D;
        pengkeBuilder.mouthIntensity = 0.3D;
        pengkeBuilder.canthusIntensity = 0.1D;
        pengkeBuilder.eyeSpaceIntensity = 0.3D;
        pengkeBuilder.filterName = "bailiang4";
        this.pengkeData = pengkeBuilder;

        FaceBeautyData fengyeBuilder = new FaceBeautyData();
        fengyeBuilder.redIntensity = 0.7D;
        fengyeBuilder.eyeBrightIntensity = 0.3D;
        fengyeBuilder.toothIntensity = 0.4D;
        fengyeBuilder.removePouchIntensity = 0.3D;
        fengyeBuilder.cheekVIntensity = 0.35D;
        fengyeBuilder.cheekNarrowIntensity = 0.3D;
        fengyeBuilder.cheekSmallIntensity = 0.4D;
        fengyeBuilder.eyeEnlargingIntensity = 0.6D;
        fengyeBuilder.chinIntensity = 0.3D;
        fengyeBuilder.mouthIntensity = 0.3D;
        fengyeBuilder.canthusIntensity = 0.1D;
        fengyeBuilder.eyeSpaceIntensity = 0.3D;
        fengyeBuilder.filterName = "bailiang3";
        this.fengyeData = fengyeBuilder;

        FaceBeautyData jinliBuilder = new FaceBeautyData();
        jinliBuilder.redIntensity = 0.6D;
        jinliBuilder.eyeBrightIntensity = 0.3D;
        jinliBuilder.removePouchIntensity = 0.3D;
        jinliBuilder.removeLawPatternIntensity = 0.2D;
        jinliBuilder.cheekVIntensity = 0.4D;
        jinliBuilder.cheekNarrowIntensity = 0.3D;
        jinliBuilder.cheekSmallIntensity = 0.4D;
        jinliBuilder.cheekBonesIntensity = 0.4D;
        jinliBuilder.eyeEnlargingIntensity = 0.6D;
        jinliBuilder.noseIntensity = 0.2D;
        jinliBuilder.mouthIntensity = 0.7D;
        jinliBuilder.canthusIntensity = 0.1D;
        jinliBuilder.eyeSpaceIntensity = 0.3D;
        jinliBuilder.filterName = "fennen2";
        this.jinliData = jinliBuilder;

        FaceBeautyData meiziBuilder = new FaceBeautyData();
        meiziBuilder.redIntensity = 0.6D;
        meiziBuilder.eyeBrightIntensity = 0.3D;
        meiziBuilder.removePouchIntensity = 0.3D;
        meiziBuilder.removeLawPatternIntensity = 0.2D;
        meiziBuilder.cheekNarrowIntensity = 0.3D;
        meiziBuilder.cheekSmallIntensity = 0.4D;
        meiziBuilder.eyeEnlargingIntensity = 0.6D;
        meiziBuilder.noseIntensity = 0.2D;
        meiziBuilder.filterName = "nuansediao2";
        this.meiziData = meiziBuilder;

        FaceBeautyData suzuiBuilder = new FaceBeautyData();
        // The smallest preset: only two intensities besides the filter, with red at the 1.0 top of
        // the values used here.
        suzuiBuilder.redIntensity = 1.0D;
        suzuiBuilder.cheekThinningIntensity = 0.5D;
        suzuiBuilder.filterName = "fennen8";
        this.suzuiData = suzuiBuilder;

        FaceBeautyData chichaBuilder = new FaceBeautyData();
        chichaBuilder.eyeBrightIntensity = 0.4D;
        chichaBuilder.cheekNarrowIntensity = 0.3D;
        chichaBuilder.eyeSpaceIntensity = 0.4D;
        chichaBuilder.filterName = "xiaoqingxin2";
        this.chichaData = chichaBuilder;

        FaceBeautyData dongriBuilder = new FaceBeautyData();
        // The only preset that sets blurIntensity, and the only value in this constructor above
        // 1.0; every other setting lies between 0.0 and 1.0.
        dongriBuilder.blurIntensity = 3.6D;
        dongriBuilder.colorIntensity = 0.6D;
        dongriBuilder.eyeBrightIntensity = 0.4D;
        dongriBuilder.removePouchIntensity = 0.5D;
        dongriBuilder.removeLawPatternIntensity = 0.3D;
        dongriBuilder.cheekVIntensity = 0.3D;
        dongriBuilder.cheekBonesIntensity = 0.4D;
        dongriBuilder.eyeCircleIntensity = 0.4D;
        dongriBuilder.canthusIntensity = 0.4D;
        dongriBuilder.eyeSpaceIntensity = 0.5D;
        dongriBuilder.filterName = "nuansediao1";
        this.dongriData = dongriBuilder;

        FaceBeautyData nanyouBuilder = new FaceBeautyData();
        nanyouBuilder.colorIntensity = 0.6D;
        nanyouBuilder.redIntensity = 0.7D;
        nanyouBuilder.eyeBrightIntensity = 0.4D;
        nanyouBuilder.removePouchIntensity = 0.5D;
        nanyouBuilder.removeLawPatternIntensity = 0.6D;
        nanyouBuilder.cheekBonesIntensity = 0.4D;
        nanyouBuilder.eyeEnlargingIntensity = 0.7D;
        nanyouBuilder.filterName = "xiaoqingxin3";
        this.nanyouData = nanyouBuilder;

        FaceBeautyData naiyouBuilder = new FaceBeautyData();
        naiyouBuilder.colorIntensity = 0.6D;
        naiyouBuilder.eyeBrightIntensity = 0.4D;
        naiyouBuilder.cheekVIntensity = 0.6D;
        naiyouBuilder.cheekBonesIntensity = 0.4D;
        naiyouBuilder.eyeEnlargingIntensity = 0.6D;
        naiyouBuilder.mouthIntensity = 0.72D;
        naiyouBuilder.eyeSpaceIntensity = 0.6D;
        naiyouBuilder.filterName = "bailiang1";
        this.naiyouData = naiyouBuilder;

        FaceBeautyData qingtouBuilder = new FaceBeautyData();
        // Pins color at zero rather than leaving it at the starting value. The heibai preset below
        // does the same.
        qingtouBuilder.colorIntensity = 0.0D;
        qingtouBuilder.eyeBrightIntensity = 0.4D;
        qingtouBuilder.toothIntensity = 0.4D;
        qingtouBuilder.removePouchIntensity = 0.4D;
        qingtouBuilder.removeLawPatternIntensity = 0.3D;
        qingtouBuilder.cheekNarrowIntensity = 0.4D;
        qingtouBuilder.cheekBonesIntensity = 0.4D;
        qingtouBuilder.lowerJawIntensity = 0.4D;
        qingtouBuilder.eyeCircleIntensity = 0.3D;
        qingtouBuilder.foreheadIntensity = 0.7D;
        qingtouBuilder.mouthIntensity = 0.72D;
        qingtouBuilder.eyeSpaceIntensity = 0.3D;
        qingtouBuilder.filterName = "xiaoqingxin1";
        this.qingtouData = qingtouBuilder;

        FaceBeautyData xiyouBuilder = new FaceBeautyData();
        xiyouBuilder.eyeBrightIntensity = 0.3D;
        xiyouBuilder.cheekThinningIntensity = 0.3D;
        xiyouBuilder.mouthIntensity = 0.72D;
        xiyouBuilder.eyeSpaceIntensity = 0.8D;
        xiyouBuilder.filterName = "lengsediao4";
        this.xiyouData = xiyouBuilder;

        FaceBeautyData yanshiBuilder = new FaceBeautyData();
        yanshiBuilder.colorIntensity = 0.6D;
        yanshiBuilder.eyeBrightIntensity = 0.4D;
        yanshiBuilder.cheekVIntensity = 0.6D;
        yanshiBuilder.cheekBonesIntensity = 0.4D;
        yanshiBuilder.eyeEnlargingIntensity = 0.6D;
        // The largest eye-space setting among the presets: the others range from 0.3 to 0.8.
        yanshiBuilder.eyeSpaceIntensity = 1.0D;
        yanshiBuilder.filterName = "bailiang2";
        this.yanshiData = yanshiBuilder;

        FaceBeautyData heibaiBuilder = new FaceBeautyData();
        // Color and sharpen are both pinned at zero, so only eye brightening and cheek V change
        // shape or skin in this preset.
        heibaiBuilder.colorIntensity = 0.0D;
        heibaiBuilder.sharpenIntensity = 0.0D;
        heibaiBuilder.eyeBrightIntensity = 0.4D;
        heibaiBuilder.cheekVIntensity = 0.3D;
        heibaiBuilder.filterName = "heibai1";
        this.heibaiData = heibaiBuilder;
    }

    /**
     * Returns 16 StyleItems in a fixed order: the user's own style first, then the 15 presets in
     * the order of their fields. faceBeautyIntensities maps filter names to saved levels and must
     * be non-null, since get is called on it directly. A value present under a key must be a
     * Double, or the cast throws. A missing key and a key mapped to null both fall back to
     * defaultIntensities. The returned ArrayList is new each call, but its FaceBeautyData entries
     * are the shared presets.
     */
    public final ArrayList getStyleItems(HashMap faceBeautyIntensities) {
        ArrayList items = new ArrayList();
        FaceBeautyData itemData = this.myStyleData;
        // A fixed 0.4 rather than a defaultIntensities value, because myStyleData has no filter
        // name set here. Every item, this one included, passes 0.0 and 1.0 as the last two range
        // arguments.
        BeautyRange range = new BeautyRange(0.4D, 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_0_me, R.string.style_my, R.drawable.style_bg_tv_my,
                R.color.style_my_tv_bg, itemData, range));
        // Worked case: with an empty map this yields null, so the level becomes the default 0.7. A
        // saved 0.5 is unboxed from the Double and used as it is.
        Double intensity = (Double) faceBeautyIntensities.get("fennen3");
        Object tmpValue;
        double tmpFaceBeautyIntensity;
        if (intensity == null) {
            tmpValue = defaultIntensities.get("fennen3");
            // Throws if defaultIntensities lacks the key. The static block puts in all 15 names
            // that this method reads, so this holds as long as the two lists match.
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        FaceBeautyData styleData = this.taohuaData;
        // Written into the shared taohuaData, not a copy. It replaces whatever level a previous
        // call stored, and it is the level the new StyleItem carries.
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("fennen3");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        // The first range argument always comes from defaultIntensities, never from the caller's
        // map. A saved value changes only styleData.filterLevel, not the range. For example, a saved
        // "fennen3" of 0.5 gives Z = 0.5, while the range still starts with 0.7.
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_1_taohua, R.string.style_taohua, R.drawable.style_bg_tv_taohua,
                R.color.style_taohua_tv_bg, itemData, range));
        // The same lookup, fallback and range steps repeat for each remaining preset. Only the
        // filter key, the preset field and the resources change, and each key must equal that
        // preset's filterName.
        intensity = (Double) faceBeautyIntensities.get("lengsediao1");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("lengsediao1");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.fuguData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("lengsediao1");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_2_fugu, R.string.style_fugu, R.drawable.style_bg_tv_fugu,
                R.color.style_fugu_tv_bg, itemData, range));
        // Worked case: with no saved "bailiang4", pengke gets 0.5 both as its filterLevel and as
        // the first range argument.
        intensity = (Double) faceBeautyIntensities.get("bailiang4");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("bailiang4");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        // Reuses styleData and itemData from the previous block. Each block reassigns both before
        // use, so no value carries over between presets.
        styleData = this.pengkeData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("bailiang4");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_3_pengke, R.string.style_pengke, R.drawable.style_bg_tv_pengke,
                R.color.style_pengke_tv_bg, itemData, range));
        intensity = (Double) faceBeautyIntensities.get("bailiang3");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("bailiang3");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.fengyeData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("bailiang3");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_4_fengye, R.string.style_fengye, R.drawable.style_bg_tv_fengye,
                R.color.style_fengye_tv_bg, itemData, range));
        intensity = (Double) faceBeautyIntensities.get("fennen2");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("fennen2");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.jinliData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("fennen2");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_5_jinli, R.string.style_jinli, R.drawable.style_bg_tv_jinli,
                R.color.style_jinli_tv_bg, itemData, range));
        intensity = (Double) faceBeautyIntensities.get("nuansediao2");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("nuansediao2");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.meiziData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("nuansediao2");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_6_meizi, R.string.style_meizi, R.drawable.style_bg_tv_meizi,
                R.color.style_meizi_tv_bg, itemData, range));
        // Worked case: a saved "fennen8" of 0.9 sets suzui's filterLevel to 0.9, while its range
        // still starts with the default 0.55.
        intensity = (Double) faceBeautyIntensities.get("fennen8");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("fennen8");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.suzuiData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("fennen8");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_7_suzui, R.string.style_suzui, R.drawable.style_bg_tv_suzui,
                R.color.style_suzui_tv_bg, itemData, range));
        intensity = (Double) faceBeautyIntensities.get("xiaoqingxin2");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("xiaoqingxin2");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.chichaData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("xiaoqingxin2");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_8_chicha, R.string.style_chicha, R.drawable.style_bg_tv_chicha,
                R.color.style_chicha_tv_bg, itemData, range));
        intensity = (Double) faceBeautyIntensities.get("nuansediao1");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("nuansediao1");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.dongriData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("nuansediao1");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_9_dongri, R.string.style_dongri, R.drawable.style_bg_tv_dongri,
                R.color.style_dongri_tv_bg, itemData, range));
        // Falls back to 0.4, one of the two lowest defaults. Only "xiaoqingxin1" at 0.3 is lower.
        intensity = (Double) faceBeautyIntensities.get("xiaoqingxin3");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("xiaoqingxin3");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.nanyouData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("xiaoqingxin3");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_10_nanyou, R.string.style_nanyou, R.drawable.style_bg_tv_nanyou,
                R.color.style_nanyou_tv_bg, itemData, range));
        intensity = (Double) faceBeautyIntensities.get("bailiang1");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("bailiang1");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.naiyouData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("bailiang1");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_11_naiyou, R.string.style_naiyou, R.drawable.style_bg_tv_naiyou,
                R.color.style_naiyou_tv_bg, itemData, range));
        // A value for this key is read as Double, so a saved Float or Integer under the same name
        // throws a ClassCastException here instead of being converted.
        intensity = (Double) faceBeautyIntensities.get("xiaoqingxin1");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("xiaoqingxin1");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.qingtouData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("xiaoqingxin1");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_12_qingtou, R.string.style_qingtou, R.drawable.style_bg_tv_qingtou,
                R.color.style_qingtou_tv_bg, itemData, range));
        intensity = (Double) faceBeautyIntensities.get("lengsediao4");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("lengsediao4");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.xiyouData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("lengsediao4");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_13_xiyou, R.string.style_xiyou, R.drawable.style_bg_tv_xiyou,
                R.color.style_xiyou_tv_bg, itemData, range));
        intensity = (Double) faceBeautyIntensities.get("bailiang2");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("bailiang2");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.yanshiData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("bailiang2");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_14_yanshi, R.string.style_yanshi, R.drawable.style_bg_tv_yanshi,
                R.color.style_yanshi_tv_bg, itemData, range));
        // "heibai1" defaults to 1.0, the top of the 0.0 to 1.0 range passed below, so an unsaved
        // level starts at the maximum.
        intensity = (Double) faceBeautyIntensities.get("heibai1");
        if (intensity == null) {
            tmpValue = defaultIntensities.get("heibai1");
            Intrinsics.checkNotNull(tmpValue);
            tmpFaceBeautyIntensity = ((Number) tmpValue).doubleValue();
        } else {
            tmpFaceBeautyIntensity = intensity;
        }

        styleData = this.heibaiData;
        styleData.filterLevel = tmpFaceBeautyIntensity;
        tmpValue = defaultIntensities.get("heibai1");
        Intrinsics.checkNotNull(tmpValue);
        itemData = styleData;
        range = new BeautyRange(((Number) tmpValue).doubleValue(), 0.0D, 1.0D);
        items.add(new StyleItem(R.mipmap.ic_style_15_heibai, R.string.style_heibai, R.drawable.style_bg_tv_heibai,
                R.color.style_heibai_tv_bg, itemData, range));
        // Holds one StyleItem for myStyleData followed by one per preset, 16 in all. Calling again
        // rebuilds the list but reuses the same preset objects.
        return items;
    }

    static {
    	// Runs once when the class loads. It comes after the field initializer that creates
    	// defaultIntensities, which appears earlier in the text, so the map already exists here.
    	// It adds exactly the 15 filter names getStyleItems reads, each a Double from 0.3 to 1.0.
    	HashMap intensities = defaultIntensities;
    	intensities.put("fennen3", 0.7D);
    	intensities.put("lengsediao1", 0.85D);
    	intensities.put("bailiang4", 0.5D);
    	intensities.put("bailiang3", 0.8D);
    	intensities.put("fennen2", 0.7D);
        intensities.put("nuansediao2", 0.8D);
    	intensities.put("fennen8", 0.55D);
    	intensities.put("xiaoqingxin2", 0.75D);
        intensities.put("nuansediao1", 0.8D);
    	intensities.put("xiaoqingxin3", 0.4D);
    	intensities.put("bailiang1", 0.75D);
    	intensities.put("xiaoqingxin1", 0.3D);
    	intensities.put("lengsediao4", 0.7D);
    	intensities.put("bailiang2", 0.6D);
    	// A new preset needs an entry here under its filterName, or its fallback lookup and range
    	// lookup in getStyleItems throw.
    	intensities.put("heibai1", 1.0D);
    }
}
