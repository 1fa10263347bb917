/*
 * Keeps the camera's beauty, filter and sticker UI state as flows and applies user choices to a
 * BeautyPanel repository, which must be set in fuRenderRepository before any method runs.
 * applyFilter and applySticker build one BaseProp, store it as the repository's executor, clear
 * the PropContainer engine and add that prop, emit a FilterItem, then start two jobs in the view
 * model scope, the second with the IO dispatcher. Level and style methods write into the shared
 * BeautyConfig and record levels in the repository's defaults and styleIntensities maps.
 * saveFaceBeauty writes the config and both maps to storage under the repository's host key.
 */
package com.faceunity.fu_ui.view;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import selection.SelectionHolder;
import app.prop.ArProp;
import app.background.BackgroundProp;
import app.background.OutlineStyle;
import style.StyleItem;
import app.facebeauty.BeautyConfig;
import app.propdata.TextureBundle;
import util.CollectionUtils;
import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.entity.CustomHashMapParcelable;
import com.faceunity.fu_ui.entity.DiskFaceBeautyData;
import com.faceunity.fu_ui.entity.FaceBeautyData;
import com.faceunity.fu_ui.operations.MakeupOperations;
import kotlin.jvm.internal.Intrinsics;
import app.config.FuCallback;
import app.consent.BeautyPanel;
import app.prop.ErProp;
import app.prop.GrProp;
import app.beauty.AppHelper;
import app.beauty.MiscHelper;
import app.prop.LineProp;
import app.makeup.MakeupSubOption;
import app.prop.PlainProp;
import app.prop.BaseProp;
import app.prop.PropContainer;
import app.prop.SceneProp;
import app.prop.StickerProp;
import app.config.MmkvStore;
import app.config.StringEvent;
import beauty.panel.BeautyStyles;
import app.prop.TouchProp;
import app.prop.FaceWarpProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BeautyViewModel2 extends androidx.lifecycle.AndroidViewModel {
    /**
     * Set from outside after construction; every method reads it through getFuRenderRepository,
     * which throws while it is still null.
     */
    public BeautyPanel fuRenderRepository;
    public FuCallback faceBeautyHelper;
    // Camera widget events (UiEvent) and the item the open panel should show (ViewItem)
    public final kotlinx.coroutines.flow.u0_2 mutableState = kotlinx.coroutines.flow.l_2.b(new EmptyItem());
    /**
     * Same object as mutableState, so a write through either name reaches the same collectors.
     */
    public final kotlinx.coroutines.flow.u0_2 state = mutableState;
    /**
     * Starts as null; dispatchAction writes the chosen ViewItem here and selection refers to the
     * same flow.
     */
    public final kotlinx.coroutines.flow.u0_2 mutableSelection = kotlinx.coroutines.flow.l_2.b(null);
    public final kotlinx.coroutines.flow.u0_2 selection = mutableSelection;
    // Current prop and duration events for the UI
    public final kotlinx.coroutines.flow.u0_2 _singleEvents =
            kotlinx.coroutines.flow.l_2.b(new FilterItem(null));
    /**
     * Starts with FilterItem(null), the same value clearSticker emits when no prop is active;
     * DurationChanged events from emitDuration travel on this flow too.
     */
    public final kotlinx.coroutines.flow.u0_2 singleEvents = _singleEvents;
    public final kotlinx.coroutines.flow.u0_2 _viewActions =
            kotlinx.coroutines.flow.l_2.b(new ColorPickerCallback(-1, null));
    public final kotlinx.coroutines.flow.u0_2 viewActions = _viewActions;
    public final kotlinx.coroutines.flow.MutableSharedFlow _levels = kotlinx.coroutines.flow.l_2.a(0, null, 7);
    public final kotlinx.coroutines.flow.MutableSharedFlow levels = _levels;
    public final kotlinx.coroutines.flow.MutableSharedFlow _innerEyeLevelTrigger = kotlinx.coroutines.flow.l_2.a(0, null, 7);
    public final kotlinx.coroutines.flow.MutableSharedFlow innerEyeLevelTrigger = _innerEyeLevelTrigger;
    // Whether the makeup panel is shown
    public final kotlinx.coroutines.flow.MutableSharedFlow mutableRefresh = kotlinx.coroutines.flow.l_2.a(0, null, 7);
    /**
     * Unlike the other pairs, the public side is a read-only StateFlow made with asStateFlow
     * rather than the same reference.
     */
    public final kotlinx.coroutines.flow.u0_2 _sticker = kotlinx.coroutines.flow.l_2.b(null);
    public final kotlinx.coroutines.flow.StateFlow sticker = kotlinx.coroutines.flow.FlowKt.asStateFlow(_sticker);

    public BeautyViewModel2(Application application) {
        super(application);
    }

    /**
     * Any type other than 1, including 0 or a negative value, takes the line branch, and that
     * branch also requires lineParams to be non-null; checkNotNull throws on a null path or null
     * lineParams.
     */
    public final void applyFilter(BackgroundProp filter) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        int type = filter.type;
        String path = filter.path;
        BaseProp prop;
        if (type == 1) {
            Intrinsics.checkNotNull(path);
            TextureBundle bundleData = new TextureBundle(path);
            prop = new PlainProp(bundleData);
        } else {
            Intrinsics.checkNotNull(path);
            OutlineStyle lineParams = filter.lineParams;
            Intrinsics.checkNotNull(lineParams);
            TextureBundle bundleData = new TextureBundle(path);
            LineProp lineProp = new LineProp(bundleData);
            // Each line setting is assigned to the prop's field and the same value is passed to
            // setValue under its parameter name, all in one expression.
            lineProp.setValue(lineProp.lineSize = lineParams.lineSize, "lineSize");
            lineProp.setValue(lineProp.lineGap = lineParams.lineGap, "lineGap");
            double red = lineParams.red;
            double green = lineParams.green;
            double blue = lineParams.blue;
            // Alpha is always 1.0, so red 0.2, green 0.4, blue 0.6 becomes {0.2, 0.4, 0.6, 1.0}.
            lineProp.setValue(lineProp.lineColor = new double[]{red, green, blue, 1.0}, "lineColor");
            prop = lineProp;
        }
        fuRenderRepository.executor = prop;
        PropContainer propContainer = (PropContainer) fuRenderRepository.engine;
        // Clearing first removes whatever prop was in the engine, so after this method the engine
        // holds just the new prop.
        propContainer.clearProps();
        BaseProp baseProp = (BaseProp) fuRenderRepository.executor;
        if (baseProp != null) {
            propContainer.addProp(baseProp);
        }
        BaseProp appliedProp = (BaseProp) fuRenderRepository.executor;
        Intrinsics.checkNotNull(appliedProp);
        _singleEvents.i(new FilterItem(appliedProp));
        // The first job gets the built prop; the second gets the IO dispatcher and the original
        // BackgroundProp rather than the prop.
        kotlinx.coroutines.f0_2.p(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null,
                new ApplyFilterPropJob(this, appliedProp, null), 3);
        kotlinx.coroutines.f0_2.p(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(),
                null, new ApplyFilterIoJob(this, filter, null), 2);
    }

    /**
     * Makes key the current filter with the given level on the shared BeautyConfig, passes the
     * config and the repository's filter list to AppHelper.applyFaceBeautyToFilters, then stores
     * the level under key in defaults. Calling with the same key twice, first 0.7 then 0.3, leaves
     * 0.3 in defaults.
     */
    public final void setBeautyLevel(String key, double value) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        BeautyConfig beautyConfig = (BeautyConfig) fuRenderRepository.beautyData;
        beautyConfig.setFilterName(key);
        beautyConfig.filterLevel = value;
        beautyConfig.e(value, "filter_level");
        AppHelper.applyFaceBeautyToFilters(beautyConfig, (ArrayList) fuRenderRepository.filters);
        Double boxedValue = value;
        ((HashMap) fuRenderRepository.defaults).put(key, boxedValue);
    }

    public final void applySticker(Context context, StickerBean stickerBean) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        String localBundlePath = stickerBean.getLocalBundlePath(context);
        String bundleType = stickerBean.getBundleType();
        // Pick the prop class by bundle type; an unknown type keeps the current prop
        switch (bundleType.hashCode()) {
            case 3153:
                if (bundleType.equals("bs")) {
                    fuRenderRepository.executor = new SceneProp(new TextureBundle(localBundlePath));
                    break;
                }
                break;
            case 3245:
                if (bundleType.equals("er")) {
                    fuRenderRepository.executor = new ErProp(new TextureBundle(localBundlePath));
                    break;
                }
                break;
            case 3281:
                if (bundleType.equals("fw")) {
                    fuRenderRepository.executor = new FaceWarpProp(new TextureBundle(localBundlePath));
                    break;
                }
                break;
            case 3307:
                if (bundleType.equals("gr")) {
                    fuRenderRepository.executor = new GrProp(new TextureBundle(localBundlePath));
                    break;
                }
                break;
            case 3587:
                if (bundleType.equals("ps")) {
                    fuRenderRepository.executor = new SceneProp(new TextureBundle(localBundlePath));
                    break;
                }
                break;
            case 3121:
                if (bundleType.equals("ar")) {
                    fuRenderRepository.executor = new ArProp(new TextureBundle(localBundlePath));
                    break;
                }
                break;
            case 110550847:
                if (bundleType.equals("touch")) {
                    fuRenderRepository.executor = new TouchProp(new TextureBundle(localBundlePath));
                    break;
                }
                break;
            case -1890252483:
                if (bundleType.equals("sticker")) {
                    fuRenderRepository.executor = new StickerProp(new TextureBundle(localBundlePath));
                    break;
                }
                break;
        }
        // If the type matched no case and executor was already null, the engine is cleared and
        // left empty and the check below throws.
        PropContainer propContainer = (PropContainer) fuRenderRepository.engine;
        propContainer.clearProps();
        BaseProp baseProp = (BaseProp) fuRenderRepository.executor;
        if (baseProp != null) {
            propContainer.addProp(baseProp);
        }
        BaseProp appliedProp = (BaseProp) fuRenderRepository.executor;
        Intrinsics.checkNotNull(appliedProp);
        _singleEvents.i(new FilterItem(appliedProp));
        kotlinx.coroutines.f0_2.p(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null,
                new ApplyStickerPropJob(this, appliedProp, null), 3);
        kotlinx.coroutines.f0_2.p(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(),
                null, new ApplyStickerIoJob(this, stickerBean, null), 2);
        // Passes the sticker id, turned into a string, under the key sticker_use_count together
        // with the name sticker.
        com.bumptech.glide.f_2.C(context, "sticker",
                new Pair<>("sticker_use_count", String.valueOf(stickerBean.getStickerId())));
    }

    /**
     * Copies every intensity and the filter name from the style at btnIndex into the shared
     * BeautyConfig, but takes the filter level from the level argument instead of from the style.
     * btnIndex must be a valid index into tabItems or ArrayList.get throws.
     */
    public final void applyStyle(double level, int btnIndex) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        BeautyStyles beautyStyles = (BeautyStyles) fuRenderRepository.filterProvider;
        BeautyConfig beauty = (BeautyConfig) fuRenderRepository.beautyData;
        ArrayList styles = (ArrayList) fuRenderRepository.tabItems;
        FaceBeautyData fbeauty = ((StyleItem) styles.get(btnIndex)).faceBeautyData;
        beautyStyles.getClass();
        beauty.setBlurIntensity(fbeauty.blurIntensity);
        beauty.setColorIntensity(fbeauty.colorIntensity);
        beauty.setRedIntensity(fbeauty.redIntensity);
        beauty.setSharpenIntensity(fbeauty.sharpenIntensity);
        beauty.setEyeBrightIntensity(fbeauty.eyeBrightIntensity);
        beauty.setToothIntensity(fbeauty.toothIntensity);
        beauty.setRemovePouchIntensity(fbeauty.removePouchIntensity);
        beauty.setRemoveLawPatternIntensity(fbeauty.removeLawPatternIntensity);
        beauty.setCheekThinningIntensity(fbeauty.cheekThinningIntensity);
        beauty.setCheekVIntensity(fbeauty.cheekVIntensity);
        beauty.setCheekNarrowIntensity(fbeauty.cheekNarrowIntensity);
        beauty.setCheekShortIntensity(fbeauty.cheekShortIntensity);
        beauty.setCheekSmallIntensity(fbeauty.cheekSmallIntensity);
        beauty.setCheekBonesIntensity(fbeauty.cheekBonesIntensity);
        beauty.setLowerJawIntensity(fbeauty.lowerJawIntensity);
        beauty.setEyeEnlargingIntensity(fbeauty.eyeEnlargingIntensity);
        beauty.setEyeCircleIntensity(fbeauty.eyeCircleIntensity);
        beauty.setChinIntensity(fbeauty.chinIntensity);
        beauty.setForeheadIntensity(fbeauty.foreheadIntensity);
        beauty.setNoseIntensity(fbeauty.noseIntensity);
        beauty.setMouthIntensity(fbeauty.mouthIntensity);
        beauty.setCanthusIntensity(fbeauty.canthusIntensity);
        beauty.setEyeSpaceIntensity(fbeauty.eyeSpaceIntensity);
        beauty.setEyeRotateIntensity(fbeauty.eyeRotateIntensity);
        beauty.setLongNoseIntensity(fbeauty.longNoseIntensity);
        beauty.setPhiltrumIntensity(fbeauty.philtrumIntensity);
        beauty.setSmileIntensity(fbeauty.smileIntensity);
        beauty.setBrowHeightIntensity(fbeauty.browHeightIntensity);
        beauty.setBrowSpaceIntensity(fbeauty.browSpaceIntensity);
        beauty.setEyeLidIntensity(fbeauty.eyeLidIntensity);
        beauty.setEyeHeightIntensity(fbeauty.eyeHeightIntensity);
        beauty.setBrowThickIntensity(fbeauty.browThickIntensity);
        beauty.setLipThickIntensity(fbeauty.lipThickIntensity);
        beauty.setFaceThreeIntensity(fbeauty.faceThreeIntensity);
        beauty.setFilterName(fbeauty.filterName);
        beauty.filterLevel = level;
        beauty.e(level, "filter_level");
        // Store the new filter level on the selected style
        Iterator iterator = styles.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // index goes negative only after int overflow past Integer.MAX_VALUE elements; the
            // helper then throws.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            StyleItem styleItem = (StyleItem) next;
            if (index == btnIndex) {
                styleItem.faceBeautyData.filterLevel = beauty.filterLevel;
            }
            index = nextIndex;
        }
        // Picking style 2 with level 0.5 writes 0.5 into that style's filterLevel through the loop
        // above and into styleIntensities under that style's filter name.
        Double boxedLevel = level;
        ((HashMap) fuRenderRepository.styleIntensities).put(((StyleItem) styles.get(btnIndex)).faceBeautyData.filterName, boxedLevel);
    }

    /**
     * Durations share _singleEvents with FilterItem values, so collectors have to tell the two
     * apart by their type.
     */
    public final void emitDuration(long duration) {
        DurationChanged durationChanged = new DurationChanged(duration);
        _singleEvents.i(durationChanged);
    }

    /**
     * Kotlin lateinit-style getter: on null it throws UninitializedPropertyAccessException naming
     * the field, and the throw null after it is never reached.
     */
    public final BeautyPanel getFuRenderRepository() {
        BeautyPanel fuRenderRepository = this.fuRenderRepository;
        if (fuRenderRepository != null) {
            return fuRenderRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fuRenderRepository");
        throw null;
    }

    /**
     * Snapshots the BeautyConfig as FaceBeautyData, wraps the defaults and styleIntensities maps,
     * and encodes all three under the repository's host string. It then emits a StringEvent
     * carrying the same key on MmkvStore.stateFlow.
     */
    public final void saveFaceBeauty() {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        FaceBeautyData fbeautyData = MiscHelper.toFaceBeautyData((BeautyConfig) fuRenderRepository.beautyData);
        CustomHashMapParcelable filterLevels = new CustomHashMapParcelable((HashMap) fuRenderRepository.defaults);
        CustomHashMapParcelable styleLevels = new CustomHashMapParcelable((HashMap) fuRenderRepository.styleIntensities);
        String key = (String) fuRenderRepository.host;
        DiskFaceBeautyData diskData = new DiskFaceBeautyData(fbeautyData, filterLevels, styleLevels);
        MmkvStore.getMmkv().encode(key, diskData);
        MmkvStore.stateFlow.i(new StringEvent(key));
    }

    /**
     * Emits FilterItem(null) and launches ClearStickerJob before the executor and engine are
     * cleared; unlike the apply methods it starts no IO job.
     */
    public final void clearSticker() {
        _singleEvents.i(new FilterItem(null));
        kotlinx.coroutines.f0_2.p(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null,
                new ClearStickerJob(this, null), 3);
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        fuRenderRepository.executor = null;
        ((PropContainer) fuRenderRepository.engine).clearProps();
    }

    public final void dispatchAction(ViewItem item) {
        mutableSelection.i(item);
    }

    /**
     * Copies each colorMap entry into the makeup operations with putValue, value first and key
     * second; an empty map changes nothing.
     */
    public final void applyMakeup(MakeupSubOption makeupSubBean) {
        MakeupOperations makeupOperations = (MakeupOperations) getFuRenderRepository().makeupOperation;
        makeupOperations.getClass();
        for (Map.Entry next : (Set<Map.Entry>) makeupSubBean.colorMap.entrySet()) {
            String key = (String) next.getKey();
            makeupOperations.putValue(next.getValue(), key);
        }
    }

    /**
     * Hands the current filter name to filterAcceptor, passes the config and filter list to
     * AppHelper.applyFaceBeautyToFilters, and records the current level under the current filter
     * name in defaults without changing either.
     */
    public final void fillFilterName(com.google.android.gms.internal.ads.y_2 filterAcceptor) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        BeautyConfig beautyConfig = (BeautyConfig) fuRenderRepository.beautyData;
        String filterName = beautyConfig.filterName;
        filterAcceptor.a = filterName;
        AppHelper.applyFaceBeautyToFilters(beautyConfig, (ArrayList) fuRenderRepository.filters);
        ((HashMap) fuRenderRepository.defaults).put(beautyConfig.filterName, beautyConfig.filterLevel);
    }

    /**
     * The loop has no break, so the last matching style wins: if styles 1 and 3 both equal the
     * config, selectedIndex becomes 3, and with no match it stays 0. Matching runs before style 0
     * is overwritten, so style 0 is compared with its old data. An empty tabItems list makes
     * get(0) throw.
     */
    public final void saveCurrentStyle(SelectionHolder acceptor) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        BeautyStyles styles = (BeautyStyles) fuRenderRepository.filterProvider;
        BeautyConfig beauty = (BeautyConfig) fuRenderRepository.beautyData;
        ArrayList styleList = (ArrayList) fuRenderRepository.tabItems;
        styles.getClass();
        // Find the last style equal to the current beauty settings
        Iterator iterator = styleList.iterator();
        int index = 0;
        int selectIndex = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = selectIndex + 1;
            if (selectIndex < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            FaceBeautyData faceBeautyData = ((StyleItem) next).faceBeautyData;
            if (Intrinsics.areEqual(MiscHelper.toFaceBeautyData(beauty), faceBeautyData)) {
                index = selectIndex;
            }
            selectIndex = nextIndex;
        }
        acceptor.selectedIndex = index;
        Object obj = styleList.get(0);
        // The first style holds the user's custom settings
        FaceBeautyData faceBeautyData2 = ((StyleItem) obj).faceBeautyData;
        faceBeautyData2.blurIntensity = beauty.blurIntensity;
        faceBeautyData2.colorIntensity = beauty.colorIntensity;
        faceBeautyData2.redIntensity = beauty.redIntensity;
        faceBeautyData2.sharpenIntensity = beauty.sharpenIntensity;
        faceBeautyData2.eyeBrightIntensity = beauty.eyeBrightIntensity;
        faceBeautyData2.toothIntensity = beauty.toothIntensity;
        faceBeautyData2.removePouchIntensity = beauty.removePouchIntensity;
        faceBeautyData2.removeLawPatternIntensity = beauty.removeLawPatternIntensity;
        faceBeautyData2.cheekThinningIntensity = beauty.cheekThinningIntensity;
        faceBeautyData2.cheekVIntensity = beauty.cheekVIntensity;
        faceBeautyData2.cheekNarrowIntensity = beauty.cheekNarrowIntensity;
        faceBeautyData2.cheekShortIntensity = beauty.cheekShortIntensity;
        faceBeautyData2.cheekSmallIntensity = beauty.cheekSmallIntensity;
        faceBeautyData2.cheekBonesIntensity = beauty.cheekBonesIntensity;
        faceBeautyData2.lowerJawIntensity = beauty.lowerJawIntensity;
        faceBeautyData2.eyeEnlargingIntensity = beauty.eyeEnlargingIntensity;
        faceBeautyData2.eyeCircleIntensity = beauty.eyeCircleIntensity;
        faceBeautyData2.chinIntensity = beauty.chinIntensity;
        faceBeautyData2.foreheadIntensity = beauty.foreheadIntensity;
        faceBeautyData2.noseIntensity = beauty.noseIntensity;
        faceBeautyData2.mouthIntensity = beauty.mouthIntensity;
        faceBeautyData2.canthusIntensity = beauty.canthusIntensity;
        faceBeautyData2.eyeSpaceIntensity = beauty.eyeSpaceIntensity;
        faceBeautyData2.eyeRotateIntensity = beauty.eyeRotateIntensity;
        faceBeautyData2.longNoseIntensity = beauty.longNoseIntensity;
        faceBeautyData2.philtrumIntensity = beauty.philtrumIntensity;
        faceBeautyData2.smileIntensity = beauty.smileIntensity;
        faceBeautyData2.browHeightIntensity = beauty.browHeightIntensity;
        faceBeautyData2.browSpaceIntensity = beauty.browSpaceIntensity;
        faceBeautyData2.eyeLidIntensity = beauty.eyeLidIntensity;
        faceBeautyData2.eyeHeightIntensity = beauty.eyeHeightIntensity;
        faceBeautyData2.browThickIntensity = beauty.browThickIntensity;
        faceBeautyData2.lipThickIntensity = beauty.lipThickIntensity;
        faceBeautyData2.faceThreeIntensity = beauty.faceThreeIntensity;
        String filterName = beauty.filterName;
        faceBeautyData2.filterName = filterName;
        faceBeautyData2.filterLevel = beauty.filterLevel;
    }
}
