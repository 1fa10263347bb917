/*
 * Builds and installs the face-beauty state for a camera panel, and separately turns JSON
 * descriptions into asynchronous image and HTML results. The String constructor does the first
 * job. It creates a beauty config and a makeup model, fills level and style maps from MMKV or from
 * defaults, and lays out twelve filter categories over a 74-entry filter list. It ends by pushing
 * the config and makeup into the AppComponents kit through applyToStore. Every field is typed
 * Object and holds different things per constructor: applyToStore relies on what the String
 * constructor stores, while loadImage, loadImages and loadHtmlAsset rely on the loaders and
 * executors passed to the constructor taking a Context. The third constructor only keeps views,
 * and parseColor and readReasonPing are stateless JSON helpers.
 */
package app.consent;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewStub;
import android.widget.RadioGroup;

import androidx.activity.h_2;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import adloader.LoaderDependency;
import adsize.AdSizeSpec;
import app.api.util.FreeSticker;
import app.beauty.AppHelper;
import app.faceunity.factory.AppComponents;
import app.config.MmkvStore;
import app.config.ResourcePaths;
import app.prop.BaseProp;
import attribution.ReasonPingInfo;
import beauty.panel.BeautyPresets;
import beauty.panel.BeautyShapeSkinPanel;
import beauty.panel.BeautyStyles;
import app.propdata.TextureBundle;
import camera.CameraModeAction;
import com.faceunity.fu_ui.entity.CustomHashMapParcelable;
import com.faceunity.fu_ui.entity.DiskFaceBeautyData;
import com.faceunity.fu_ui.entity.FaceBeautyData;
import com.faceunity.fu_ui.operations.MakeupOperations;
import com.faceunity.fu_ui.widget.custom.UnderlinedRadioButton;
import com.faceunity.fu_ui.widget.custom.seekbar.DiscreteSeekBar;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.bx0;
import com.google.android.gms.internal.ads.c70;
import com.google.android.gms.internal.ads.d70;
import com.google.android.gms.internal.ads.e70;
import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.g70;
import com.google.android.gms.internal.ads.g80;
import com.google.android.gms.internal.ads.i90;
import com.google.android.gms.internal.ads.ie0;
import com.google.android.gms.internal.ads.lz0;
import com.google.android.gms.internal.ads.mf_2;
import com.google.android.gms.internal.ads.mo0;
import com.google.android.gms.internal.ads.mr0;
import com.google.android.gms.internal.ads.mz0;
import com.google.android.gms.internal.ads.ne0;
import com.google.android.gms.internal.ads.oo0;
import com.google.android.gms.internal.ads.p70;
import com.google.android.gms.internal.ads.pq0;
import com.google.android.gms.internal.ads.q80;
import com.google.android.gms.internal.ads.rq;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.t7_2;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.wz0;
import com.google.android.gms.internal.ads.x60;
import com.google.android.gms.internal.ads.xo0;
import com.google.android.gms.internal.ads.y60;
import com.google.android.gms.internal.ads.ya_2;
import com.google.android.gms.internal.ads.zzcbt;
import kotlin.jvm.internal.Intrinsics;

import concurrent.AsyncResult;
import face.types.BeautyParam;
import face.types.PerformanceMode;
import app.filter.FilterBean;
import filter.FilterCategoryItem;
import app.facebeauty.BeautyConfig;
import range.IndexRange;
import beauty.repository.BeautyRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Each field's meaning depends on which constructor built the instance, so check the constructor
 * before reading or casting a field in new code.
 */
public final class BeautyPanel {
    /**
     * A Context in the constructor taking one, which loadHtmlAsset needs. The storage key String
     * in the String constructor. A ConstraintLayout in the view constructor.
     */
    public final Object host;
    /**
     * The y60 image loader in the Context constructor, cast back by loadImage. The AppComponents
     * instance in the String constructor, cast back by applyToStore.
     */
    public final Object store;
    /**
     * The BeautyConfig that applyToStore installs as the kit's face beauty when built from a
     * String; a t7_2 in the Context constructor.
     */
    public final Object beautyData;
    /**
     * The String constructor never assigns this field, so it stays null there and applyToStore
     * then adds no prop. loadImage and loadImages cast it to Executor, matching the rq given to
     * the Context constructor.
     */
    public Object executor;
    /**
     * For String-built panels, the beauty items created by the chosen BeautyRepository from the
     * fully prepared config.
     */
    public final Object filterItems;
    /**
     * Preset items for String-built panels; a ScheduledExecutorService in the Context constructor.
     */
    public final Object presets;
    /**
     * Twelve FilterCategoryItem entries for String-built panels, each owning an inclusive index
     * range of the filters list.
     */
    public final Object categories;
    /**
     * The 74 FilterBean entries, at positions 0 to 73, for String-built panels.
     */
    public final Object filters;
    /**
     * The BeautyStyles instance that turns styleIntensities into tabItems.
     */
    public final Object filterProvider;
    /**
     * Style items produced from styleIntensities at the end of the String constructor.
     */
    public final Object tabItems;
    /**
     * Map from filter key to level, filled from saved data or from AppHelper.getDefaultLevels().
     * Every FilterBean reads its starting level here, so each key used below must be present.
     */
    public final Object defaults;
    /**
     * BeautyShapeSkinPanel or BeautyPresets, used as a BeautyRepository, for String-built panels.
     * The p70 HTML loader that loadHtmlAsset casts back in the Context constructor.
     */
    public final Object beautyStore;
    /**
     * The makeup model loaded from the face makeup bundle; applyToStore hands it to the kit.
     */
    public final Object makeupModel;
    /**
     * MakeupOperations built around the same makeupModel instance.
     */
    public final Object makeupOperation;
    /**
     * The prop container value read from the kit while the String constructor runs.
     */
    public final Object engine;
    /**
     * The kit model captured at construction, which applyToStore writes back to the kit; source.i
     * in the Context constructor.
     */
    public Object config;
    /**
     * Map from style key to intensity, filled from saved data or from
     * BeautyStyles.defaultIntensities, then turned into tabItems.
     */
    public final Object styleIntensities;

    /**
     * Keeps the injected collaborators as given; only config is derived, taken from source.i
     * rather than keeping source. loadImage and loadImages read store and executor, and
     * loadHtmlAsset reads host and beautyStore.
     */
    public BeautyPanel(Context host, y60 store, t7_2 beautyData, zzcbt makeupModel, LoaderDependency makeupOperation,
            ya_2 engine, rq executor, xo0 source, p70 beautyStore, q80 filterItems, ScheduledExecutorService presets,
            i90 filters, pq0 defaults, mr0 filterProvider, ie0 tabItems, g80 categories, ne0 styleIntensities) {
        this.host = host;
        this.store = store;
        this.beautyData = beautyData;
        this.makeupModel = makeupModel;
        this.makeupOperation = makeupOperation;
        this.engine = engine;
        this.executor = executor;
        // Only the i member of source is kept; source itself isn't stored on the panel.
        this.config = source.i;
        this.beautyStore = beautyStore;
        this.filterItems = filterItems;
        this.presets = presets;
        this.filters = filters;
        this.defaults = defaults;
        this.filterProvider = filterProvider;
        this.tabItems = tabItems;
        this.categories = categories;
        this.styleIntensities = styleIntensities;
    }

    /**
     * Builds the whole panel for one storage key and installs it into the kit. Two keys change the
     * flow: the edit key picks BeautyShapeSkinPanel as repository, and the camera key restores
     * saved values from MMKV. Any other key gets BeautyPresets with default levels and styles.
     */
    public BeautyPanel(String storeKey) {
        super();
        // A null key throws here, before any model or map is built.
        Intrinsics.checkNotNullParameter(storeKey, "storeKey");
        this.host = storeKey;
        // The instance from AppComponents.getInstance(); applyToStore later writes this panel's
        // config, makeup and kit model into it.
        Object instance = AppComponents.getInstance();
        this.store = instance;
        // Face beauty config backed by the beautification bundle; the camera-key branch below
        // copies saved intensities into it.
        Object beautyConfig = new BeautyConfig(new TextureBundle(ResourcePaths.faceBeautificationBundle));
        this.beautyData = beautyConfig;
        // The makeup bundle path is assembled from the graphics folder, the platform file
        // separator and the face_makeup.bundle name.
        Object makeup = new com.faceunity.core.model.makeup.a_2(new TextureBundle(h_2.q("graphics", File.separator, "face_makeup.bundle")));
        this.makeupModel = makeup;
        this.makeupOperation = new MakeupOperations((com.faceunity.core.model.makeup.a_2) makeup);
        // Both values are read before applyToStore runs at the end, so config holds the kit model
        // that was current when this panel was created, and applyToStore later sets that same
        // model back.
        this.engine = ((AppComponents) instance).getPropContainer().getValue();
        this.config = ((AppComponents) instance).getKitModel();
        Object disk_edit_beauty_data = "key_disk_edit_beauty_data";
        // Only the edit key selects BeautyShapeSkinPanel; every other key, the camera key
        // included, uses BeautyPresets. Whichever is chosen later builds filterItems and presets
        // through BeautyRepository.
        if (Intrinsics.areEqual(storeKey, disk_edit_beauty_data)) {
            BeautyShapeSkinPanel beautyShapeSkinPanel = new BeautyShapeSkinPanel();
            this.beautyStore = beautyShapeSkinPanel;
        } else {
            BeautyPresets beautyPresets = new BeautyPresets();
            this.beautyStore = beautyPresets;
        }
        // These collections are stored in final fields first and filled in place further down, so
        // the fields see every later addition.
        ArrayList itemList = new ArrayList();
        this.filterItems = itemList;
        ArrayList presetList = new ArrayList();
        this.presets = presetList;
        ArrayList categoryList = new ArrayList();
        this.categories = categoryList;
        ArrayList filterList = new ArrayList();
        this.filters = filterList;
        HashMap levelMap = new HashMap();
        this.defaults = levelMap;
        BeautyStyles beautyStyles = new BeautyStyles();
        this.filterProvider = beautyStyles;
        ArrayList styleList = new ArrayList();
        this.tabItems = styleList;
        HashMap styleMap = new HashMap();
        this.styleIntensities = styleMap;
        // Only the camera key reads saved data; the edit key and any other key fall through to the
        // defaults branch.
        if (Intrinsics.areEqual(storeKey, "key_disk_camera_beauty_data")) {
            MmkvStore mmkvStore = MmkvStore.INSTANCE;
            // decodeParcelable yields null when nothing is stored under this key, which the check
            // below replaces with defaults.
            DiskFaceBeautyData diskFaceBeautyData = MmkvStore.getMmkv().decodeParcelable(storeKey, DiskFaceBeautyData.class);
            StringBuilder sb = new StringBuilder();
            sb.append("loadDiskFaceBeautyData  diskFaceBeautyData = ");
            sb.append(diskFaceBeautyData);
            // The loaded value, or null, is logged at error level under the diskTest tag.
            Log.e("diskTest", sb.toString());
            // Nothing stored yet: start from the default beauty values.
            if (diskFaceBeautyData == null) {
                // An empty FaceBeautyData is paired with the default level and style maps, so the
                // copying below runs the same way as it does for real saved data.
                FaceBeautyData faceBeautyData = new FaceBeautyData();
                CustomHashMapParcelable levelData = new CustomHashMapParcelable(AppHelper.getDefaultLevels());
                CustomHashMapParcelable styleData = new CustomHashMapParcelable(BeautyStyles.defaultIntensities);
                diskFaceBeautyData = new DiskFaceBeautyData(faceBeautyData, levelData, styleData);
            }
            // Each saved intensity is copied into the live BeautyConfig one setter at a time. An
            // intensity added to FaceBeautyData needs its own line here, or it won't be restored.
            FaceBeautyData diskData = diskFaceBeautyData.a;
            ((BeautyConfig)beautyConfig).setBlurIntensity(diskData.blurIntensity);
            ((BeautyConfig)beautyConfig).setColorIntensity(diskData.colorIntensity);
            ((BeautyConfig)beautyConfig).setRedIntensity(diskData.redIntensity);
            ((BeautyConfig)beautyConfig).setSharpenIntensity(diskData.sharpenIntensity);
            ((BeautyConfig)beautyConfig).setEyeBrightIntensity(diskData.eyeBrightIntensity);
            ((BeautyConfig)beautyConfig).setToothIntensity(diskData.toothIntensity);
            ((BeautyConfig)beautyConfig).setRemovePouchIntensity(diskData.removePouchIntensity);
            ((BeautyConfig)beautyConfig).setRemoveLawPatternIntensity(diskData.removeLawPatternIntensity);
            ((BeautyConfig)beautyConfig).setCheekThinningIntensity(diskData.cheekThinningIntensity);
            ((BeautyConfig)beautyConfig).setCheekVIntensity(diskData.cheekVIntensity);
            ((BeautyConfig)beautyConfig).setCheekNarrowIntensity(diskData.cheekNarrowIntensity);
            ((BeautyConfig)beautyConfig).setCheekShortIntensity(diskData.cheekShortIntensity);
            ((BeautyConfig)beautyConfig).setCheekSmallIntensity(diskData.cheekSmallIntensity);
            ((BeautyConfig)beautyConfig).setCheekBonesIntensity(diskData.cheekBonesIntensity);
            ((BeautyConfig)beautyConfig).setLowerJawIntensity(diskData.lowerJawIntensity);
            ((BeautyConfig)beautyConfig).setEyeEnlargingIntensity(diskData.eyeEnlargingIntensity);
            ((BeautyConfig)beautyConfig).setEyeCircleIntensity(diskData.eyeCircleIntensity);
            ((BeautyConfig)beautyConfig).setChinIntensity(diskData.chinIntensity);
            ((BeautyConfig)beautyConfig).setForeheadIntensity(diskData.foreheadIntensity);
            ((BeautyConfig)beautyConfig).setNoseIntensity(diskData.noseIntensity);
            ((BeautyConfig)beautyConfig).setMouthIntensity(diskData.mouthIntensity);
            ((BeautyConfig)beautyConfig).setCanthusIntensity(diskData.canthusIntensity);
            ((BeautyConfig)beautyConfig).setEyeSpaceIntensity(diskData.eyeSpaceIntensity);
            ((BeautyConfig)beautyConfig).setEyeRotateIntensity(diskData.eyeRotateIntensity);
            ((BeautyConfig)beautyConfig).setLongNoseIntensity(diskData.longNoseIntensity);
            ((BeautyConfig)beautyConfig).setPhiltrumIntensity(diskData.philtrumIntensity);
            ((BeautyConfig)beautyConfig).setSmileIntensity(diskData.smileIntensity);
            ((BeautyConfig)beautyConfig).setBrowHeightIntensity(diskData.browHeightIntensity);
            ((BeautyConfig)beautyConfig).setBrowSpaceIntensity(diskData.browSpaceIntensity);
            ((BeautyConfig)beautyConfig).setEyeLidIntensity(diskData.eyeLidIntensity);
            ((BeautyConfig)beautyConfig).setEyeHeightIntensity(diskData.eyeHeightIntensity);
            ((BeautyConfig)beautyConfig).setBrowThickIntensity(diskData.browThickIntensity);
            ((BeautyConfig)beautyConfig).setLipThickIntensity(diskData.lipThickIntensity);
            ((BeautyConfig)beautyConfig).setFaceThreeIntensity(diskData.faceThreeIntensity);
            ((BeautyConfig)beautyConfig).setFilterName(diskData.filterName);
            // The filter level is assigned to the field directly and also passed to e under the
            // filter_level key; this cast needs BeautyConfig to be a d_2.
            double filterLevel = diskData.filterLevel;
            ((BeautyConfig)beautyConfig).filterLevel = filterLevel;
            ((com.faceunity.core.model.d_2) beautyConfig).e(filterLevel, "filter_level");

            CustomHashMapParcelable level = diskFaceBeautyData.b;
            // levelMap starts empty, so the saved map is its only source. A saved map lacking any
            // filter key used below makes that filter's checkNotNull throw and aborts
            // construction.
            levelMap.putAll(level.a);
            CustomHashMapParcelable styles = diskFaceBeautyData.c;
            // Saved style intensities likewise fully define styleMap, which feeds the style items
            // at the end.
            styleMap.putAll(styles.a);
        } else {
            // Default levels and style intensities serve every key except the camera key.
            HashMap defaultIntensities = AppHelper.getDefaultLevels();
            levelMap.putAll(defaultIntensities);
            HashMap defaultStyleIntensities = BeautyStyles.defaultIntensities;
            styleMap.putAll(defaultStyleIntensities);
        }
        // These modes are set after either branch, so they hold whether the intensities came from
        // disk or from defaults.
        BeautyParam pouchParam = BeautyParam.REMOVE_POUCH_INTENSITY;
        ((BeautyConfig) beautyConfig).setIntensityMode(pouchParam, PerformanceMode.MODE2);

        BeautyParam foldsParam = BeautyParam.REMOVE_NASOLABIAL_FOLDS_INTENSITY;
        ((BeautyConfig) beautyConfig).setIntensityMode(foldsParam, PerformanceMode.MODE2);

        ((BeautyConfig) beautyConfig).setIntensityMode(BeautyParam.EYE_ENLARGING_INTENSITY, PerformanceMode.MODE3);
        ((BeautyConfig) beautyConfig).setIntensityMode(BeautyParam.MOUTH_INTENSITY, PerformanceMode.MODE3);
        // This runs only after every intensity and mode is set, so both repository calls receive
        // the fully prepared config.
        itemList.addAll(((BeautyRepository) this.beautyStore).createItems((BeautyConfig) beautyConfig));
        presetList.addAll(((BeautyRepository) this.beautyStore).createPresetItems((BeautyConfig) beautyConfig));
        // Each category spans an index range of the filter list built below.
        FilterCategoryItem filterCategoryItem = new FilterCategoryItem(R.string.filter_origin, new IndexRange(0, 0));
        categoryList.add(filterCategoryItem);
        // Hot spans positions 1 to 10, which repeat the first filter of each of the ten other
        // categories.
        FilterCategoryItem filterCategoryItem2 = new FilterCategoryItem(R.string.filter_hot, new IndexRange(1, 10));
        categoryList.add(filterCategoryItem2);
        // End indexes are inclusive, as origin's (0, 0) range holds one filter. For example,
        // ziran's 11 to 18 covers ziran1 to ziran8, which are added at positions 11 to 18 below.
        FilterCategoryItem filterCategoryItem3 = new FilterCategoryItem(R.string.filter_ziran, new IndexRange(11, 18));
        categoryList.add(filterCategoryItem3);
        FilterCategoryItem filterCategoryItem4 = new FilterCategoryItem(R.string.filter_zhiganhui, new IndexRange(19, 26));
        categoryList.add(filterCategoryItem4);
        FilterCategoryItem filterCategoryItem5 = new FilterCategoryItem(R.string.filter_mitao, new IndexRange(27, 34));
        categoryList.add(filterCategoryItem5);
        FilterCategoryItem filterCategoryItem6 = new FilterCategoryItem(R.string.filter_bailiang, new IndexRange(35, 41));
        categoryList.add(filterCategoryItem6);
        FilterCategoryItem filterCategoryItem7 = new FilterCategoryItem(R.string.filter_fennen, new IndexRange(42, 48));
        categoryList.add(filterCategoryItem7);
        FilterCategoryItem filterCategoryItem8 = new FilterCategoryItem(R.string.filter_lengsediao, new IndexRange(49, 55));
        categoryList.add(filterCategoryItem8);
        // Only two warm-tone filters exist, hence 56 to 57. Changing how many filters any category
        // has shifts every later range; adding a ziran9 after position 18 would make ziran 11 to
        // 19 and move each later start and end up by one.
        FilterCategoryItem filterCategoryItem9 = new FilterCategoryItem(R.string.filter_nuansediao, new IndexRange(56, 57));
        categoryList.add(filterCategoryItem9);
        FilterCategoryItem filterCategoryItem10 = new FilterCategoryItem(R.string.filter_xiaoqingxin, new IndexRange(58, 61));
        categoryList.add(filterCategoryItem10);
        FilterCategoryItem filterCategoryItem11 = new FilterCategoryItem(R.string.filter_heibai, new IndexRange(62, 65));
        categoryList.add(filterCategoryItem11);
        FilterCategoryItem filterCategoryItem12 = new FilterCategoryItem(R.string.filter_gexing, new IndexRange(66, 73));
        // A category's position in this list, 0 to 11, is the last argument given to its
        // FilterBean entries below.
        categoryList.add(filterCategoryItem12);

        // Each bean takes its level from levelMap by key, and checkNotNull throws a
        // NullPointerException when the key is absent. The last argument 0 ties origin to the
        // first category.
        Number originLevel = (Number) levelMap.get("origin");
        Intrinsics.checkNotNull(originLevel);
        FilterBean filterBean0 = new FilterBean("origin", originLevel.doubleValue(), R.mipmap.icon_filter_original, R.string.filter_origin, R.drawable.filter_bg_tv_origin, R.color.filter_origin_tv_bg, 0);
        filterList.add(filterBean0);

        // Positions 1 to 10 carry category index 1, the hot category. Each one reads the same key
        // as its copy in its own category, so both copies start at the same level.
        Number ziran1Level = (Number) levelMap.get("ziran1");
        Intrinsics.checkNotNull(ziran1Level);
        FilterBean filterBean1 = new FilterBean("ziran1", ziran1Level.doubleValue(), R.mipmap.icon_beauty_filter_natural_1, R.string.filter_ziran_1, R.drawable.filter_bg_tv_ziran, R.color.filter_ziran_tv_bg, 1);
        filterList.add(filterBean1);

        Number zhiganhui1Level = (Number) levelMap.get("zhiganhui1");
        Intrinsics.checkNotNull(zhiganhui1Level);
        FilterBean filterBean2 = new FilterBean("zhiganhui1", zhiganhui1Level.doubleValue(), R.mipmap.icon_beauty_filter_texture_gray_1, R.string.filter_zhiganhui_1, R.drawable.filter_bg_tv_zhiganhui, R.color.filter_zhiganhui_tv_bg, 1);
        filterList.add(filterBean2);

        Number mitao1Level = (Number) levelMap.get("mitao1");
        Intrinsics.checkNotNull(mitao1Level);
        FilterBean filterBean3 = new FilterBean("mitao1", mitao1Level.doubleValue(), R.mipmap.icon_beauty_filter_peach_1, R.string.filter_mitao_1, R.drawable.filter_bg_tv_mitao, R.color.filter_mitao_tv_bg, 1);
        filterList.add(filterBean3);

        Number bailiang1Level = (Number) levelMap.get("bailiang1");
        Intrinsics.checkNotNull(bailiang1Level);
        FilterBean filterBean4 = new FilterBean("bailiang1", bailiang1Level.doubleValue(), R.mipmap.icon_beauty_filter_bailiang_1, R.string.filter_bailiang_1, R.drawable.filter_bg_tv_bailiang, R.color.filter_bailiang_tv_bg, 1);
        filterList.add(filterBean4);

        Number fennen1Level = (Number) levelMap.get("fennen1");
        Intrinsics.checkNotNull(fennen1Level);
        FilterBean filterBean5 = new FilterBean("fennen1", fennen1Level.doubleValue(), R.mipmap.icon_beauty_filter_fennen_1, R.string.filter_fennen_1, R.drawable.filter_bg_tv_fennen, R.color.filter_fennen_tv_bg, 1);
        filterList.add(filterBean5);

        Number lengsediao1Level = (Number) levelMap.get("lengsediao1");
        Intrinsics.checkNotNull(lengsediao1Level);
        FilterBean filterBean6 = new FilterBean("lengsediao1", lengsediao1Level.doubleValue(), R.mipmap.icon_beauty_filter_lengsediao_1, R.string.filter_lengsediao_1, R.drawable.filter_bg_tv_lengsediao, R.color.filter_lengsediao_tv_bg, 1);
        filterList.add(filterBean6);

        Number nuansediao1Level = (Number) levelMap.get("nuansediao1");
        Intrinsics.checkNotNull(nuansediao1Level);
        FilterBean filterBean7 = new FilterBean("nuansediao1", nuansediao1Level.doubleValue(), R.mipmap.icon_beauty_filter_nuansediao_1, R.string.filter_nuansediao_1, R.drawable.filter_bg_tv_nuansediao, R.color.filter_nuansediao_tv_bg, 1);
        filterList.add(filterBean7);

        Number xiaoqingxin1Level = (Number) levelMap.get("xiaoqingxin1");
        Intrinsics.checkNotNull(xiaoqingxin1Level);
        FilterBean filterBean8 = new FilterBean("xiaoqingxin1", xiaoqingxin1Level.doubleValue(), R.mipmap.icon_beauty_filter_xiaoqingxin_1, R.string.filter_xiaoqingxin_1, R.drawable.filter_bg_tv_xiaoqingxin, R.color.filter_xiaoqingxin_tv_bg, 1);
        filterList.add(filterBean8);

        Number heibai1Level = (Number) levelMap.get("heibai1");
        Intrinsics.checkNotNull(heibai1Level);
        FilterBean filterBean9 = new FilterBean("heibai1", heibai1Level.doubleValue(), R.mipmap.icon_beauty_filter_heibai_1, R.string.filter_heibai_1, R.drawable.filter_bg_tv_heibai, R.color.filter_heibai_tv_bg, 1);
        filterList.add(filterBean9);

        Number gexing1Level = (Number) levelMap.get("gexing1");
        Intrinsics.checkNotNull(gexing1Level);
        FilterBean filterBean10 = new FilterBean("gexing1", gexing1Level.doubleValue(), R.mipmap.icon_beauty_filter_gexing_1, R.string.filter_gexing_1, R.drawable.filter_bg_tv_gexing, R.color.filter_gexing_tv_bg, 1);
        filterList.add(filterBean10);

        // Position 11 opens the ziran category, index 2, with ziran1 again; ziran1 to ziran8 fill
        // positions 11 to 18.
        Number ziran1Level2 = (Number) levelMap.get("ziran1");
        Intrinsics.checkNotNull(ziran1Level2);
        FilterBean filterBean11 = new FilterBean("ziran1", ziran1Level2.doubleValue(), R.mipmap.icon_beauty_filter_natural_1, R.string.filter_ziran_1, R.drawable.filter_bg_tv_ziran, R.color.filter_ziran_tv_bg, 2);
        filterList.add(filterBean11);

        Number ziran2Level = (Number) levelMap.get("ziran2");
        Intrinsics.checkNotNull(ziran2Level);
        FilterBean filterBean12 = new FilterBean("ziran2", ziran2Level.doubleValue(), R.mipmap.icon_beauty_filter_natural_2, R.string.filter_ziran_2, R.drawable.filter_bg_tv_ziran, R.color.filter_ziran_tv_bg, 2);
        filterList.add(filterBean12);

        Number ziran3Level = (Number) levelMap.get("ziran3");
        Intrinsics.checkNotNull(ziran3Level);
        FilterBean filterBean13 = new FilterBean("ziran3", ziran3Level.doubleValue(), R.mipmap.icon_beauty_filter_natural_3, R.string.filter_ziran_3, R.drawable.filter_bg_tv_ziran, R.color.filter_ziran_tv_bg, 2);
        filterList.add(filterBean13);

        Number ziran4Level = (Number) levelMap.get("ziran4");
        Intrinsics.checkNotNull(ziran4Level);
        FilterBean filterBean14 = new FilterBean("ziran4", ziran4Level.doubleValue(), R.mipmap.icon_beauty_filter_natural_4, R.string.filter_ziran_4, R.drawable.filter_bg_tv_ziran, R.color.filter_ziran_tv_bg, 2);
        filterList.add(filterBean14);

        Number ziran5Level = (Number) levelMap.get("ziran5");
        Intrinsics.checkNotNull(ziran5Level);
        FilterBean filterBean15 = new FilterBean("ziran5", ziran5Level.doubleValue(), R.mipmap.icon_beauty_filter_natural_5, R.string.filter_ziran_5, R.drawable.filter_bg_tv_ziran, R.color.filter_ziran_tv_bg, 2);
        filterList.add(filterBean15);

        Number ziran6Level = (Number) levelMap.get("ziran6");
        Intrinsics.checkNotNull(ziran6Level);
        FilterBean filterBean16 = new FilterBean("ziran6", ziran6Level.doubleValue(), R.mipmap.icon_beauty_filter_natural_6, R.string.filter_ziran_6, R.drawable.filter_bg_tv_ziran, R.color.filter_ziran_tv_bg, 2);
        filterList.add(filterBean16);

        Number ziran7Level = (Number) levelMap.get("ziran7");
        Intrinsics.checkNotNull(ziran7Level);
        FilterBean filterBean17 = new FilterBean("ziran7", ziran7Level.doubleValue(), R.mipmap.icon_beauty_filter_natural_7, R.string.filter_ziran_7, R.drawable.filter_bg_tv_ziran, R.color.filter_ziran_tv_bg, 2);
        filterList.add(filterBean17);

        Number ziran8Level = (Number) levelMap.get("ziran8");
        Intrinsics.checkNotNull(ziran8Level);
        FilterBean filterBean18 = new FilterBean("ziran8", ziran8Level.doubleValue(), R.mipmap.icon_beauty_filter_natural_8, R.string.filter_ziran_8, R.drawable.filter_bg_tv_ziran, R.color.filter_ziran_tv_bg, 2);
        filterList.add(filterBean18);

        // Zhiganhui filters 1 to 8 fill positions 19 to 26 under category index 3.
        Number zhiganhui1Level2 = (Number) levelMap.get("zhiganhui1");
        Intrinsics.checkNotNull(zhiganhui1Level2);
        FilterBean filterBean19 = new FilterBean("zhiganhui1", zhiganhui1Level2.doubleValue(), R.mipmap.icon_beauty_filter_texture_gray_1, R.string.filter_zhiganhui_1, R.drawable.filter_bg_tv_zhiganhui, R.color.filter_zhiganhui_tv_bg, 3);
        filterList.add(filterBean19);

        Number zhiganhui2Level = (Number) levelMap.get("zhiganhui2");
        Intrinsics.checkNotNull(zhiganhui2Level);
        FilterBean filterBean20 = new FilterBean("zhiganhui2", zhiganhui2Level.doubleValue(), R.mipmap.icon_beauty_filter_texture_gray_2, R.string.filter_zhiganhui_2, R.drawable.filter_bg_tv_zhiganhui, R.color.filter_zhiganhui_tv_bg, 3);
        filterList.add(filterBean20);

        Number zhiganhui3Level = (Number) levelMap.get("zhiganhui3");
        Intrinsics.checkNotNull(zhiganhui3Level);
        FilterBean filterBean21 = new FilterBean("zhiganhui3", zhiganhui3Level.doubleValue(), R.mipmap.icon_beauty_filter_texture_gray_3, R.string.filter_zhiganhui_3, R.drawable.filter_bg_tv_zhiganhui, R.color.filter_zhiganhui_tv_bg, 3);
        filterList.add(filterBean21);

        Number zhiganhui4Level = (Number) levelMap.get("zhiganhui4");
        Intrinsics.checkNotNull(zhiganhui4Level);
        FilterBean filterBean22 = new FilterBean("zhiganhui4", zhiganhui4Level.doubleValue(), R.mipmap.icon_beauty_filter_texture_gray_4, R.string.filter_zhiganhui_4, R.drawable.filter_bg_tv_zhiganhui, R.color.filter_zhiganhui_tv_bg, 3);
        filterList.add(filterBean22);

        Number zhiganhui5Level = (Number) levelMap.get("zhiganhui5");
        Intrinsics.checkNotNull(zhiganhui5Level);
        FilterBean filterBean23 = new FilterBean("zhiganhui5", zhiganhui5Level.doubleValue(), R.mipmap.icon_beauty_filter_texture_gray_5, R.string.filter_zhiganhui_5, R.drawable.filter_bg_tv_zhiganhui, R.color.filter_zhiganhui_tv_bg, 3);
        filterList.add(filterBean23);

        Number zhiganhui6Level = (Number) levelMap.get("zhiganhui6");
        Intrinsics.checkNotNull(zhiganhui6Level);
        FilterBean filterBean24 = new FilterBean("zhiganhui6", zhiganhui6Level.doubleValue(), R.mipmap.icon_beauty_filter_texture_gray_6, R.string.filter_zhiganhui_6, R.drawable.filter_bg_tv_zhiganhui, R.color.filter_zhiganhui_tv_bg, 3);
        filterList.add(filterBean24);

        Number zhiganhui7Level = (Number) levelMap.get("zhiganhui7");
        Intrinsics.checkNotNull(zhiganhui7Level);
        FilterBean filterBean25 = new FilterBean("zhiganhui7", zhiganhui7Level.doubleValue(), R.mipmap.icon_beauty_filter_texture_gray_7, R.string.filter_zhiganhui_7, R.drawable.filter_bg_tv_zhiganhui, R.color.filter_zhiganhui_tv_bg, 3);
        filterList.add(filterBean25);

        Number zhiganhui8Level = (Number) levelMap.get("zhiganhui8");
        Intrinsics.checkNotNull(zhiganhui8Level);
        FilterBean filterBean26 = new FilterBean("zhiganhui8", zhiganhui8Level.doubleValue(), R.mipmap.icon_beauty_filter_texture_gray_8, R.string.filter_zhiganhui_8, R.drawable.filter_bg_tv_zhiganhui, R.color.filter_zhiganhui_tv_bg, 3);
        filterList.add(filterBean26);

        // Mitao filters 1 to 8 fill positions 27 to 34 under category index 4.
        Number mitao1Level2 = (Number) levelMap.get("mitao1");
        Intrinsics.checkNotNull(mitao1Level2);
        FilterBean filterBean27 = new FilterBean("mitao1", mitao1Level2.doubleValue(), R.mipmap.icon_beauty_filter_peach_1, R.string.filter_mitao_1, R.drawable.filter_bg_tv_mitao, R.color.filter_mitao_tv_bg, 4);
        filterList.add(filterBean27);

        Number mitao2Level = (Number) levelMap.get("mitao2");
        Intrinsics.checkNotNull(mitao2Level);
        FilterBean filterBean28 = new FilterBean("mitao2", mitao2Level.doubleValue(), R.mipmap.icon_beauty_filter_peach_2, R.string.filter_mitao_2, R.drawable.filter_bg_tv_mitao, R.color.filter_mitao_tv_bg, 4);
        filterList.add(filterBean28);

        Number mitao3Level = (Number) levelMap.get("mitao3");
        Intrinsics.checkNotNull(mitao3Level);
        FilterBean filterBean29 = new FilterBean("mitao3", mitao3Level.doubleValue(), R.mipmap.icon_beauty_filter_peach_3, R.string.filter_mitao_3, R.drawable.filter_bg_tv_mitao, R.color.filter_mitao_tv_bg, 4);
        filterList.add(filterBean29);

        Number mitao4Level = (Number) levelMap.get("mitao4");
        Intrinsics.checkNotNull(mitao4Level);
        FilterBean filterBean30 = new FilterBean("mitao4", mitao4Level.doubleValue(), R.mipmap.icon_beauty_filter_peach_4, R.string.filter_mitao_4, R.drawable.filter_bg_tv_mitao, R.color.filter_mitao_tv_bg, 4);
        filterList.add(filterBean30);

        Number mitao5Level = (Number) levelMap.get("mitao5");
        Intrinsics.checkNotNull(mitao5Level);
        FilterBean filterBean31 = new FilterBean("mitao5", mitao5Level.doubleValue(), R.mipmap.icon_beauty_filter_peach_5, R.string.filter_mitao_5, R.drawable.filter_bg_tv_mitao, R.color.filter_mitao_tv_bg, 4);
        filterList.add(filterBean31);

        Number mitao6Level = (Number) levelMap.get("mitao6");
        Intrinsics.checkNotNull(mitao6Level);
        FilterBean filterBean32 = new FilterBean("mitao6", mitao6Level.doubleValue(), R.mipmap.icon_beauty_filter_peach_6, R.string.filter_mitao_6, R.drawable.filter_bg_tv_mitao, R.color.filter_mitao_tv_bg, 4);
        filterList.add(filterBean32);

        Number mitao7Level = (Number) levelMap.get("mitao7");
        Intrinsics.checkNotNull(mitao7Level);
        FilterBean filterBean33 = new FilterBean("mitao7", mitao7Level.doubleValue(), R.mipmap.icon_beauty_filter_peach_7, R.string.filter_mitao_7, R.drawable.filter_bg_tv_mitao, R.color.filter_mitao_tv_bg, 4);
        filterList.add(filterBean33);

        Number mitao8Level = (Number) levelMap.get("mitao8");
        Intrinsics.checkNotNull(mitao8Level);
        FilterBean filterBean34 = new FilterBean("mitao8", mitao8Level.doubleValue(), R.mipmap.icon_beauty_filter_peach_8, R.string.filter_mitao_8, R.drawable.filter_bg_tv_mitao, R.color.filter_mitao_tv_bg, 4);
        filterList.add(filterBean34);

        // Bailiang filters 1 to 7 fill positions 35 to 41 under category index 5.
        Number bailiang1Level2 = (Number) levelMap.get("bailiang1");
        Intrinsics.checkNotNull(bailiang1Level2);
        FilterBean filterBean35 = new FilterBean("bailiang1", bailiang1Level2.doubleValue(), R.mipmap.icon_beauty_filter_bailiang_1, R.string.filter_bailiang_1, R.drawable.filter_bg_tv_bailiang, R.color.filter_bailiang_tv_bg, 5);
        filterList.add(filterBean35);

        Number bailiang2Level = (Number) levelMap.get("bailiang2");
        Intrinsics.checkNotNull(bailiang2Level);
        FilterBean filterBean36 = new FilterBean("bailiang2", bailiang2Level.doubleValue(), R.mipmap.icon_beauty_filter_bailiang_2, R.string.filter_bailiang_2, R.drawable.filter_bg_tv_bailiang, R.color.filter_bailiang_tv_bg, 5);
        filterList.add(filterBean36);

        Number bailiang3Level = (Number) levelMap.get("bailiang3");
        Intrinsics.checkNotNull(bailiang3Level);
        FilterBean filterBean37 = new FilterBean("bailiang3", bailiang3Level.doubleValue(), R.mipmap.icon_beauty_filter_bailiang_3, R.string.filter_bailiang_3, R.drawable.filter_bg_tv_bailiang, R.color.filter_bailiang_tv_bg, 5);
        filterList.add(filterBean37);

        Number bailiang4Level = (Number) levelMap.get("bailiang4");
        Intrinsics.checkNotNull(bailiang4Level);
        FilterBean filterBean38 = new FilterBean("bailiang4", bailiang4Level.doubleValue(), R.mipmap.icon_beauty_filter_bailiang_4, R.string.filter_bailiang_4, R.drawable.filter_bg_tv_bailiang, R.color.filter_bailiang_tv_bg, 5);
        filterList.add(filterBean38);

        Number bailiang5Level = (Number) levelMap.get("bailiang5");
        Intrinsics.checkNotNull(bailiang5Level);
        FilterBean filterBean39 = new FilterBean("bailiang5", bailiang5Level.doubleValue(), R.mipmap.icon_beauty_filter_bailiang_5, R.string.filter_bailiang_5, R.drawable.filter_bg_tv_bailiang, R.color.filter_bailiang_tv_bg, 5);
        filterList.add(filterBean39);

        Number bailiang6Level = (Number) levelMap.get("bailiang6");
        Intrinsics.checkNotNull(bailiang6Level);
        FilterBean filterBean40 = new FilterBean("bailiang6", bailiang6Level.doubleValue(), R.mipmap.icon_beauty_filter_bailiang_6, R.string.filter_bailiang_6, R.drawable.filter_bg_tv_bailiang, R.color.filter_bailiang_tv_bg, 5);
        filterList.add(filterBean40);

        Number bailiang7Level = (Number) levelMap.get("bailiang7");
        Intrinsics.checkNotNull(bailiang7Level);
        FilterBean filterBean41 = new FilterBean("bailiang7", bailiang7Level.doubleValue(), R.mipmap.icon_beauty_filter_bailiang_7, R.string.filter_bailiang_7, R.drawable.filter_bg_tv_bailiang, R.color.filter_bailiang_tv_bg, 5);
        filterList.add(filterBean41);

        // Fennen takes positions 42 to 48 under category index 5 plus one, index 6; key numbers
        // skip 4, so seven beans cover seven slots.
        Number fennen1Level2 = (Number) levelMap.get("fennen1");
        Intrinsics.checkNotNull(fennen1Level2);
        FilterBean filterBean42 = new FilterBean("fennen1", fennen1Level2.doubleValue(), R.mipmap.icon_beauty_filter_fennen_1, R.string.filter_fennen_1, R.drawable.filter_bg_tv_fennen, R.color.filter_fennen_tv_bg, 6);
        filterList.add(filterBean42);

        Number fennen2Level = (Number) levelMap.get("fennen2");
        Intrinsics.checkNotNull(fennen2Level);
        FilterBean filterBean43 = new FilterBean("fennen2", fennen2Level.doubleValue(), R.mipmap.icon_beauty_filter_fennen_2, R.string.filter_fennen_2, R.drawable.filter_bg_tv_fennen, R.color.filter_fennen_tv_bg, 6);
        filterList.add(filterBean43);

        Number fennen3Level = (Number) levelMap.get("fennen3");
        Intrinsics.checkNotNull(fennen3Level);
        FilterBean filterBean44 = new FilterBean("fennen3", fennen3Level.doubleValue(), R.mipmap.icon_beauty_filter_fennen_3, R.string.filter_fennen_3, R.drawable.filter_bg_tv_fennen, R.color.filter_fennen_tv_bg, 6);
        filterList.add(filterBean44);

        Number fennen5Level = (Number) levelMap.get("fennen5");
        Intrinsics.checkNotNull(fennen5Level);
        FilterBean filterBean45 = new FilterBean("fennen5", fennen5Level.doubleValue(), R.mipmap.icon_beauty_filter_fennen_5, R.string.filter_fennen_5, R.drawable.filter_bg_tv_fennen, R.color.filter_fennen_tv_bg, 6);
        filterList.add(filterBean45);

        Number fennen6Level = (Number) levelMap.get("fennen6");
        Intrinsics.checkNotNull(fennen6Level);
        FilterBean filterBean46 = new FilterBean("fennen6", fennen6Level.doubleValue(), R.mipmap.icon_beauty_filter_fennen_6, R.string.filter_fennen_6, R.drawable.filter_bg_tv_fennen, R.color.filter_fennen_tv_bg, 6);
        filterList.add(filterBean46);

        Number fennen7Level = (Number) levelMap.get("fennen7");
        Intrinsics.checkNotNull(fennen7Level);
        FilterBean filterBean47 = new FilterBean("fennen7", fennen7Level.doubleValue(), R.mipmap.icon_beauty_filter_fennen_7, R.string.filter_fennen_7, R.drawable.filter_bg_tv_fennen, R.color.filter_fennen_tv_bg, 6);
        filterList.add(filterBean47);

        Number fennen8Level = (Number) levelMap.get("fennen8");
        Intrinsics.checkNotNull(fennen8Level);
        FilterBean filterBean48 = new FilterBean("fennen8", fennen8Level.doubleValue(), R.mipmap.icon_beauty_filter_fennen_8, R.string.filter_fennen_8, R.drawable.filter_bg_tv_fennen, R.color.filter_fennen_tv_bg, 6);
        filterList.add(filterBean48);

        // Lengsediao uses keys 1, 2, 3, 4, 7, 8 and 11 for positions 49 to 55 under category index
        // 7.
        Number lengsediao1Level2 = (Number) levelMap.get("lengsediao1");
        Intrinsics.checkNotNull(lengsediao1Level2);
        FilterBean filterBean49 = new FilterBean("lengsediao1", lengsediao1Level2.doubleValue(), R.mipmap.icon_beauty_filter_lengsediao_1, R.string.filter_lengsediao_1, R.drawable.filter_bg_tv_lengsediao, R.color.filter_lengsediao_tv_bg, 7);
        filterList.add(filterBean49);

        Number lengsediao2Level = (Number) levelMap.get("lengsediao2");
        Intrinsics.checkNotNull(lengsediao2Level);
        FilterBean filterBean50 = new FilterBean("lengsediao2", lengsediao2Level.doubleValue(), R.mipmap.icon_beauty_filter_lengsediao_2, R.string.filter_lengsediao_2, R.drawable.filter_bg_tv_lengsediao, R.color.filter_lengsediao_tv_bg, 7);
        filterList.add(filterBean50);

        Number lengsediao3Level = (Number) levelMap.get("lengsediao3");
        Intrinsics.checkNotNull(lengsediao3Level);
        FilterBean filterBean51 = new FilterBean("lengsediao3", lengsediao3Level.doubleValue(), R.mipmap.icon_beauty_filter_lengsediao_3, R.string.filter_lengsediao_3, R.drawable.filter_bg_tv_lengsediao, R.color.filter_lengsediao_tv_bg, 7);
        filterList.add(filterBean51);

        Number lengsediao4Level = (Number) levelMap.get("lengsediao4");
        Intrinsics.checkNotNull(lengsediao4Level);
        FilterBean filterBean52 = new FilterBean("lengsediao4", lengsediao4Level.doubleValue(), R.mipmap.icon_beauty_filter_lengsediao_4, R.string.filter_lengsediao_4, R.drawable.filter_bg_tv_lengsediao, R.color.filter_lengsediao_tv_bg, 7);
        filterList.add(filterBean52);

        Number lengsediao7Level = (Number) levelMap.get("lengsediao7");
        Intrinsics.checkNotNull(lengsediao7Level);
        FilterBean filterBean53 = new FilterBean("lengsediao7", lengsediao7Level.doubleValue(), R.mipmap.icon_beauty_filter_lengsediao_7, R.string.filter_lengsediao_7, R.drawable.filter_bg_tv_lengsediao, R.color.filter_lengsediao_tv_bg, 7);
        filterList.add(filterBean53);

        Number lengsediao8Level = (Number) levelMap.get("lengsediao8");
        Intrinsics.checkNotNull(lengsediao8Level);
        FilterBean filterBean54 = new FilterBean("lengsediao8", lengsediao8Level.doubleValue(), R.mipmap.icon_beauty_filter_lengsediao_8, R.string.filter_lengsediao_8, R.drawable.filter_bg_tv_lengsediao, R.color.filter_lengsediao_tv_bg, 7);
        filterList.add(filterBean54);

        Number lengsediao11Level = (Number) levelMap.get("lengsediao11");
        Intrinsics.checkNotNull(lengsediao11Level);
        FilterBean filterBean55 = new FilterBean("lengsediao11", lengsediao11Level.doubleValue(), R.mipmap.icon_beauty_filter_lengsediao_11, R.string.filter_lengsediao_11, R.drawable.filter_bg_tv_lengsediao, R.color.filter_lengsediao_tv_bg, 7);
        filterList.add(filterBean55);

        // Nuansediao 1 and 2 fill positions 56 and 57 under category index 8.
        Number nuansediao1Level2 = (Number) levelMap.get("nuansediao1");
        Intrinsics.checkNotNull(nuansediao1Level2);
        FilterBean filterBean56 = new FilterBean("nuansediao1", nuansediao1Level2.doubleValue(), R.mipmap.icon_beauty_filter_nuansediao_1, R.string.filter_nuansediao_1, R.drawable.filter_bg_tv_nuansediao, R.color.filter_nuansediao_tv_bg, 8);
        filterList.add(filterBean56);

        Number nuansediao2Level = (Number) levelMap.get("nuansediao2");
        Intrinsics.checkNotNull(nuansediao2Level);
        FilterBean filterBean57 = new FilterBean("nuansediao2", nuansediao2Level.doubleValue(), R.mipmap.icon_beauty_filter_nuansediao_2, R.string.filter_nuansediao_2, R.drawable.filter_bg_tv_nuansediao, R.color.filter_nuansediao_tv_bg, 8);
        filterList.add(filterBean57);

        // Xiaoqingxin keys 1, 3, 4 and 6 fill positions 58 to 61 under category index 9.
        Number xiaoqingxin1Level2 = (Number) levelMap.get("xiaoqingxin1");
        Intrinsics.checkNotNull(xiaoqingxin1Level2);
        FilterBean filterBean58 = new FilterBean("xiaoqingxin1", xiaoqingxin1Level2.doubleValue(), R.mipmap.icon_beauty_filter_xiaoqingxin_1, R.string.filter_xiaoqingxin_1, R.drawable.filter_bg_tv_xiaoqingxin, R.color.filter_xiaoqingxin_tv_bg, 9);
        filterList.add(filterBean58);

        Number xiaoqingxin3Level = (Number) levelMap.get("xiaoqingxin3");
        Intrinsics.checkNotNull(xiaoqingxin3Level);
        FilterBean filterBean59 = new FilterBean("xiaoqingxin3", xiaoqingxin3Level.doubleValue(), R.mipmap.icon_beauty_filter_xiaoqingxin_3, R.string.filter_xiaoqingxin_3, R.drawable.filter_bg_tv_xiaoqingxin, R.color.filter_xiaoqingxin_tv_bg, 9);
        filterList.add(filterBean59);

        Number xiaoqingxin4Level = (Number) levelMap.get("xiaoqingxin4");
        Intrinsics.checkNotNull(xiaoqingxin4Level);
        FilterBean filterBean60 = new FilterBean("xiaoqingxin4", xiaoqingxin4Level.doubleValue(), R.mipmap.icon_beauty_filter_xiaoqingxin_4, R.string.filter_xiaoqingxin_4, R.drawable.filter_bg_tv_xiaoqingxin, R.color.filter_xiaoqingxin_tv_bg, 9);
        filterList.add(filterBean60);

        Number xiaoqingxin6Level = (Number) levelMap.get("xiaoqingxin6");
        Intrinsics.checkNotNull(xiaoqingxin6Level);
        FilterBean filterBean61 = new FilterBean("xiaoqingxin6", xiaoqingxin6Level.doubleValue(), R.mipmap.icon_beauty_filter_xiaoqingxin_6, R.string.filter_xiaoqingxin_6, R.drawable.filter_bg_tv_xiaoqingxin, R.color.filter_xiaoqingxin_tv_bg, 9);
        filterList.add(filterBean61);

        // Heibai 1 to 4 fill positions 62 to 65 under category index 10.
        Number heibai1Level2 = (Number) levelMap.get("heibai1");
        Intrinsics.checkNotNull(heibai1Level2);
        FilterBean filterBean62 = new FilterBean("heibai1", heibai1Level2.doubleValue(), R.mipmap.icon_beauty_filter_heibai_1, R.string.filter_heibai_1, R.drawable.filter_bg_tv_heibai, R.color.filter_heibai_tv_bg, 10);
        filterList.add(filterBean62);

        Number heibai2Level = (Number) levelMap.get("heibai2");
        Intrinsics.checkNotNull(heibai2Level);
        FilterBean filterBean63 = new FilterBean("heibai2", heibai2Level.doubleValue(), R.mipmap.icon_beauty_filter_heibai_2, R.string.filter_heibai_2, R.drawable.filter_bg_tv_heibai, R.color.filter_heibai_tv_bg, 10);
        filterList.add(filterBean63);

        Number heibai3Level = (Number) levelMap.get("heibai3");
        Intrinsics.checkNotNull(heibai3Level);
        FilterBean filterBean64 = new FilterBean("heibai3", heibai3Level.doubleValue(), R.mipmap.icon_beauty_filter_heibai_3, R.string.filter_heibai_3, R.drawable.filter_bg_tv_heibai, R.color.filter_heibai_tv_bg, 10);
        filterList.add(filterBean64);

        Number heibai4Level = (Number) levelMap.get("heibai4");
        Intrinsics.checkNotNull(heibai4Level);
        FilterBean filterBean65 = new FilterBean("heibai4", heibai4Level.doubleValue(), R.mipmap.icon_beauty_filter_heibai_4, R.string.filter_heibai_4, R.drawable.filter_bg_tv_heibai, R.color.filter_heibai_tv_bg, 10);
        filterList.add(filterBean65);

        // Gexing keys 1, 2, 3, 4, 5, 7, 10 and 11 fill positions 66 to 73 under category index 11,
        // the last range.
        Number gexing1Level2 = (Number) levelMap.get("gexing1");
        Intrinsics.checkNotNull(gexing1Level2);
        FilterBean filterBean66 = new FilterBean("gexing1", gexing1Level2.doubleValue(), R.mipmap.icon_beauty_filter_gexing_1, R.string.filter_gexing_1, R.drawable.filter_bg_tv_gexing, R.color.filter_gexing_tv_bg, 11);
        filterList.add(filterBean66);

        Number gexing2Level = (Number) levelMap.get("gexing2");
        Intrinsics.checkNotNull(gexing2Level);
        FilterBean filterBean67 = new FilterBean("gexing2", gexing2Level.doubleValue(), R.mipmap.icon_beauty_filter_gexing_2, R.string.filter_gexing_2, R.drawable.filter_bg_tv_gexing, R.color.filter_gexing_tv_bg, 11);
        filterList.add(filterBean67);

        Number gexing3Level = (Number) levelMap.get("gexing3");
        Intrinsics.checkNotNull(gexing3Level);
        FilterBean filterBean68 = new FilterBean("gexing3", gexing3Level.doubleValue(), R.mipmap.icon_beauty_filter_gexing_3, R.string.filter_gexing_3, R.drawable.filter_bg_tv_gexing, R.color.filter_gexing_tv_bg, 11);
        filterList.add(filterBean68);

        Number gexing4Level = (Number) levelMap.get("gexing4");
        Intrinsics.checkNotNull(gexing4Level);
        FilterBean filterBean69 = new FilterBean("gexing4", gexing4Level.doubleValue(), R.mipmap.icon_beauty_filter_gexing_4, R.string.filter_gexing_4, R.drawable.filter_bg_tv_gexing, R.color.filter_gexing_tv_bg, 11);
        filterList.add(filterBean69);

        Number gexing5Level = (Number) levelMap.get("gexing5");
        Intrinsics.checkNotNull(gexing5Level);
        FilterBean filterBean70 = new FilterBean("gexing5", gexing5Level.doubleValue(), R.mipmap.icon_beauty_filter_gexing_5, R.string.filter_gexing_5, R.drawable.filter_bg_tv_gexing, R.color.filter_gexing_tv_bg, 11);
        filterList.add(filterBean70);

        Number gexing7Level = (Number) levelMap.get("gexing7");
        Intrinsics.checkNotNull(gexing7Level);
        FilterBean filterBean71 = new FilterBean("gexing7", gexing7Level.doubleValue(), R.mipmap.icon_beauty_filter_gexing_7, R.string.filter_gexing_7, R.drawable.filter_bg_tv_gexing, R.color.filter_gexing_tv_bg, 11);
        filterList.add(filterBean71);

        Number gexing10Level = (Number) levelMap.get("gexing10");
        Intrinsics.checkNotNull(gexing10Level);
        FilterBean filterBean72 = new FilterBean("gexing10", gexing10Level.doubleValue(), R.mipmap.icon_beauty_filter_gexing_10, R.string.filter_gexing_10, R.drawable.filter_bg_tv_gexing, R.color.filter_gexing_tv_bg, 11);
        filterList.add(filterBean72);

        Number gexing11Level = (Number) levelMap.get("gexing11");
        Intrinsics.checkNotNull(gexing11Level);
        FilterBean filterBean73 = new FilterBean("gexing11", gexing11Level.doubleValue(), R.mipmap.icon_beauty_filter_gexing_11, R.string.filter_gexing_11, R.drawable.filter_bg_tv_gexing, R.color.filter_gexing_tv_bg, 11);
        filterList.add(filterBean73);
        // Style items are built only after styleMap holds either saved or default intensities.
        styleList.addAll(beautyStyles.getStyleItems(styleMap));
        // Installs the prepared config and makeup into the kit. executor is still null at this
        // point, so the prop container is cleared and nothing is added to it.
        applyToStore();
    }

    /**
     * Holds seventeen views, each in the field named like its parameter. The names don't describe
     * the views, so go by the parameter types; for example, executor holds a text view.
     */
    public BeautyPanel(ConstraintLayout host, AppCompatImageButton makeupOperation, ConstraintLayout store,
            AppCompatTextView engine, Group beautyStore, AppCompatTextView executor, ConstraintLayout beautyData,
            AppCompatTextView config, RecyclerView filterItems, ViewStub presets, DiscreteSeekBar categories,
            ConstraintLayout makeupModel, RadioGroup filters, UnderlinedRadioButton defaults,
            UnderlinedRadioButton filterProvider, UnderlinedRadioButton tabItems, AppCompatImageView styleIntensities) {
        super();
        this.host = host;
        this.makeupOperation = makeupOperation;
        this.store = store;
        this.engine = engine;
        this.beautyStore = beautyStore;
        this.executor = executor;
        this.beautyData = beautyData;
        this.config = config;
        this.filterItems = filterItems;
        this.presets = presets;
        this.categories = categories;
        this.makeupModel = makeupModel;
        this.filters = filters;
        this.defaults = defaults;
        this.filterProvider = filterProvider;
        this.tabItems = tabItems;
        this.styleIntensities = styleIntensities;
    }

    /**
     * Reads the object under key and packs its integer r, g and b members with Color.rgb, which
     * gives full alpha. For example, {"c":{"r":255,"g":0,"b":0}} with key c yields 0xFFFF0000. A
     * missing key, a non-object value or a missing or non-numeric channel throws JSONException,
     * and the method returns null.
     */
    public static Integer parseColor(String key, JSONObject json) {
        try {
            JSONObject color = json.getJSONObject(key);
            return Color.rgb(color.getInt("r"), color.getInt("g"), color.getInt("b"));
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Null json gives null. A missing key and an empty value are both rejected by
     * TextUtils.isEmpty, so a result is made only when reason and ping_url are both present and
     * non-empty.
     */
    public static final ReasonPingInfo readReasonPing(JSONObject json) {
        if (json != null) {
            String reason = json.optString("reason");
            String pingUrl = json.optString("ping_url");
            if (!TextUtils.isEmpty(reason) && !TextUtils.isEmpty(pingUrl)) {
                return new ReasonPingInfo(reason, pingUrl);
            }
        }
        return null;
    }

    /**
     * Writes this panel's beauty config, makeup model and saved kit model into the kit. The casts
     * expect the types the String constructor stores. clearProps runs before the optional BaseProp
     * is added, and setKitModel comes last.
     */
    public final void applyToStore() {
        AppComponents kit = (AppComponents) this.store;
        kit.setFaceBeauty((BeautyConfig) this.beautyData);
        kit.setMakeup((com.faceunity.core.model.makeup.a_2) this.makeupModel);
        kit.getPropContainer().getValue().clearProps();
        BaseProp baseProp = (BaseProp) this.executor;
        if (baseProp != null) {
            kit.getPropContainer().getValue().addProp(baseProp);
        }
        kit.setKitModel(this.config);
    }

    /**
     * Turns one JSON image description into an asynchronous result. Null json or an empty url
     * completes at once with null. With skipDownload, the result is an mf_2 holding the parsed
     * Uri, scale and size, with no download. Otherwise the image is downloaded, transformed twice
     * and either required or given a fallback. store must be the y60 and executor an Executor, as
     * the Context constructor stores them.
     */
    public final AsyncResult loadImage(JSONObject json, boolean skipDownload) {
        if (json == null) {
            return FreeSticker.immediate(null);
        }
        String url = json.optString("url");
        if (TextUtils.isEmpty(url)) {
            return FreeSticker.immediate(null);
        }
        // Absent members fall back to scale 1.0, transparent true and size -1 by -1. For example,
        // {"url":"u"} yields scale 1.0 with width and height -1.
        double scale = json.optDouble("scale", 1.0d);
        boolean isTransparent = json.optBoolean("is_transparent", true);
        int width = json.optInt("width", -1);
        int height = json.optInt("height", -1);
        // Without a download only the image description is handed back.
        if (skipDownload) {
            mf_2 image = new mf_2(null, Uri.parse(url), scale, width, height);
            return FreeSticker.immediate(image);
        }
        y60 imageLoader = (y60) this.store;
        // Calling getClass() on a throws a NullPointerException when a is null, so a missing
        // member stops the call before any download starts.
        imageLoader.a.getClass();
        // The download result object is created first and given to CameraModeAction, which runs on
        // sq.a; the transforms below attach to that same object.
        uq download = new uq();
        sq.a.execute(new CameraModeAction(url, download));
        // x60 gets the loader, scale and transparency flag and runs on the loader's c executor.
        mz0 decoded = FreeSticker.transform(download, new x60(imageLoader, scale, isTransparent), imageLoader.c);
        c70 toImage = new c70(url, scale, width, height);
        // c70 gets the url, scale and size and runs on this panel's executor, after x60 completes.
        mz0 image = FreeSticker.transform(decoded, toImage, (Executor) this.executor);
        // optBoolean gives false when require is absent, so images count as optional by default;
        // only optional images have exceptions caught by g70 below.
        if (json.optBoolean("require")) {
            // Required images skip the catch, so a failure in the chain stays in the returned
            // result.
            return FreeSticker.transformAsync(image, new d70(image, 2), sq.f);
        }
        g70 fallback = new g70();
        return FreeSticker.catching(image, Exception.class, fallback, sq.f);
    }

    /**
     * Loads either the first image description or all of them and combines the results. A null or
     * empty array completes at once with an empty list, without using executor.
     */
    public final AsyncResult loadImages(JSONArray array, boolean skipDownload, boolean loadAll) {
        if (array == null || array.length() <= 0) {
            return FreeSticker.immediate(Collections.emptyList());
        }
        ArrayList list = new ArrayList();
        // Only the first entry is loaded unless all are requested.
        int count = loadAll ? array.length() : 1;
        for (int index = 0; index < count; index++) {
            // optJSONObject gives null for an entry that isn't an object, and loadImage turns that
            // into an immediate null result, so the list keeps one element per index.
            list.add(loadImage(array.optJSONObject(index), skipDownload));
        }
        wz0 combined = new wz0(bx0.zzj(list), true);
        Executor executor = (Executor) this.executor;
        // The combined result is mapped by f70.a on this panel's executor, which must therefore be
        // an Executor.
        return FreeSticker.transform(combined, f70.a, executor);
    }

    /**
     * Builds an asynchronous HTML asset from base_url, html, width and height. optString gives
     * empty strings for absent keys, but json itself must be non-null because its members are read
     * without a check. e70 runs with the ad size, mo, oo and both strings on htmlLoader.b, then
     * d70 is chained on sq.f.
     */
    public final lz0 loadHtmlAsset(JSONObject json, mo0 mo, oo0 oo) {
        String baseUrl = json.optString("base_url");
        String html = json.optString("html");
        int width = json.optInt("width", 0);
        int height = json.optInt("height", 0);
        zzq adSize;
        // zzq.z() is used only when width and height are both 0 or absent. For example, width 320
        // with height 0 still builds a zzq from AdSizeSpec(320, 0).
        if (width == 0 && height == 0) {
            adSize = zzq.z();
        } else {
            // host must hold a Context here, as the Context-taking constructor stores it.
            Context context = (Context) this.host;
            adSize = new zzq(context, new AdSizeSpec(width, height));
        }
        p70 htmlLoader = (p70) this.beautyStore;
        // Calling getClass() on htmlLoader throws a NullPointerException when beautyStore is null,
        // before any work is scheduled.
        htmlLoader.getClass();
        // e70 is attached as an async transform of an already-complete null result, with
        // htmlLoader.b given as its executor.
        lz0 loaded = FreeSticker.transformAsync(FreeSticker.immediate(null),
                new e70(htmlLoader, adSize, mo, oo, baseUrl, html, 1), htmlLoader.b);
        // d70 receives the loaded result itself with 0 as its second argument, where loadImage
        // passes 2 for required images.
        return FreeSticker.transformAsync(loaded, new d70(loaded, 0), sq.f);
    }
}
