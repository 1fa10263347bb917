package com.faceunity.fu_ui.view;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import acceptor.StyleAcceptor;
import arprop.ArProp;
import bean.BackgroundProp;
import bean.LineParams;
import bean.StyleItem;
import beauty.BeautyConfig;
import bundle.BundleData;
import bundle.ColorData;
import util.CollectionUtils;
import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.entity.CustomHashMapParcelable;
import com.faceunity.fu_ui.entity.DiskFaceBeautyData;
import com.faceunity.fu_ui.entity.FaceBeautyData;
import com.faceunity.fu_ui.operations.MakeupOperations;
import com.google.android.gms.internal.measurement.h4_2;
import app.consent.BeautyPanel;
import erprop.ErProp;
import grprop.GrProp;
import helper.FilterHelper;
import app.beauty.MiscHelper;
import lineprop.LineProp;
import app.makeup.MakeupSubOption;
import plainprop.PlainProp;
import app.prop.BaseProp;
import app.prop.PropContainer;
import sceneprop.SceneProp;
import stickerprop.StickerProp;
import storage.BeautySavedEvent;
import storage.BeautyStorage;
import storage.StorageProvider;
import beauty.panel.BeautyStyles;
import touchprop.TouchProp;
import warpprop.FaceWarpProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Drives the beauty panel through the BeautyPanel in fuRenderRepository, which must be assigned
 * before any method here runs. Props and durations go out through _singleEvents, which starts with
 * a CameraAction holding no prop.
 */
public class BeautyViewModel2 extends androidx.lifecycle.a_2 {
    public StorageProvider storageProvider;
    public BeautyPanel fuRenderRepository;
    // Current prop and duration events for the UI
    public final kotlinx.coroutines.flow.u0_2 _singleEvents =
            kotlinx.coroutines.flow.l_2.b(new CameraAction(null));
    public final kotlinx.coroutines.flow.u0_2 singleEvents = _singleEvents;
    public final kotlinx.coroutines.flow.u0_2 _viewActions =
            kotlinx.coroutines.flow.l_2.b(new ColorPickerCallback(-1, null));
    public final kotlinx.coroutines.flow.u0_2 viewActions = _viewActions;
    public final kotlinx.coroutines.flow.MutableSharedFlow _levels = kotlinx.coroutines.flow.l_2.a(0, null, 7);
    public final kotlinx.coroutines.flow.MutableSharedFlow levels = _levels;
    public final kotlinx.coroutines.flow.MutableSharedFlow _innerEyeLevelTrigger = kotlinx.coroutines.flow.l_2.a(0, null, 7);
    public final kotlinx.coroutines.flow.MutableSharedFlow innerEyeLevelTrigger = _innerEyeLevelTrigger;
    public final kotlinx.coroutines.flow.u0_2 _sticker = kotlinx.coroutines.flow.l_2.b(null);
    public final kotlinx.coroutines.flow.e0_2 sticker = new kotlinx.coroutines.flow.e0_2(_sticker);

    public BeautyViewModel2(Application application) {
        super(application);
    }

    /**
     * Replaces whatever prop is active with one built from the filter. After this call the
     * container holds at most that one prop.
     */
    public final void applyFilter(BackgroundProp filter) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        int type = filter.type;
        String path = filter.path;
        BaseProp prop;
        // Type 1 is a plain bundle. Every other type builds a LineProp and reads
        // filter.lineParams, so such filters must carry line parameters.
        if (type == 1) {
            h4_2.f(path);
            BundleData bundleData = new BundleData(path);
            prop = new PlainProp(bundleData);
        } else {
            h4_2.f(path);
            LineParams lineParams = filter.lineParams;
            h4_2.f(lineParams);
            BundleData bundleData = new BundleData(path);
            LineProp lineProp = new LineProp(bundleData);
            // Each value is stored on the prop field and passed to setParam in the same step, so
            // the field and the renderer parameter never differ.
            lineProp.setParam(lineProp.lineSize = lineParams.lineSize, "lineSize");
            lineProp.setParam(lineProp.lineGap = lineParams.lineGap, "lineGap");
            double red = lineParams.red;
            double green = lineParams.green;
            double blue = lineParams.blue;
            lineProp.setParam((lineProp.lineColor = new ColorData(red, green, blue)).toArray(), "lineColor");
            prop = lineProp;
        }
        fuRenderRepository.currentProp = prop;
        PropContainer propContainer = (PropContainer) fuRenderRepository.propContainer;
        // Clearing first keeps the container to the new prop alone; without it, props from earlier
        // calls would stack.
        propContainer.clearProps();
        BaseProp baseProp = (BaseProp) fuRenderRepository.currentProp;
        if (baseProp != null) {
            propContainer.addProp(baseProp);
        }
        BaseProp appliedProp = (BaseProp) fuRenderRepository.currentProp;
        h4_2.f(appliedProp);
        // The UI hears about the prop before either job is launched. The second job gets the
        // filter itself and a separate context argument.
        _singleEvents.i(new CameraAction(appliedProp));
        kotlinx.coroutines.f0_2.p(com.google.android.gms.internal.measurement.e1_2.C(this), null, null,
                new ApplyFilterPropJob(this, appliedProp, null), 3);
        kotlinx.coroutines.f0_2.p(com.google.android.gms.internal.measurement.e1_2.C(this), kotlinx.coroutines.o0_2.b,
                null, new ApplyFilterIoJob(this, filter, null), 2);
    }

    /**
     * The key becomes the filter name, and its level is remembered in filterLevels so switching
     * back can restore it. A repeated key overwrites the stored level.
     */
    public final void setBeautyLevel(String key, double value) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        BeautyConfig beautyConfig = (BeautyConfig) fuRenderRepository.faceBeauty;
        beautyConfig.setFilterName(key);
        beautyConfig.filterLevel = value;
        beautyConfig.setParam(value, "filter_level");
        FilterHelper.syncFilters(beautyConfig, (ArrayList) fuRenderRepository.filterList);
        Double boxedValue = value;
        ((HashMap) fuRenderRepository.filterLevels).put(key, boxedValue);
    }

    /**
     * Like applyFilter, this leaves at most one prop in the container. getBundleType must not
     * return null, since its hashCode is taken.
     */
    public final void applySticker(Context context, StickerBean stickerBean) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        String localBundlePath = stickerBean.getLocalBundlePath(context);
        String bundleType = stickerBean.getBundleType();
        // Pick the prop class by bundle type; an unknown type keeps the current prop
        switch (bundleType.hashCode()) {
            // Each case label is the String.hashCode of the literal it tests. The equals check
            // still runs because different strings can share a hash. "bs" and "ps" both build a
            // SceneProp.
            case 3153:
                if (bundleType.equals("bs")) {
                    fuRenderRepository.currentProp = new SceneProp(new BundleData(localBundlePath));
                    break;
                }
                break;
            case 3245:
                if (bundleType.equals("er")) {
                    fuRenderRepository.currentProp = new ErProp(new BundleData(localBundlePath));
                    break;
                }
                break;
            case 3281:
                if (bundleType.equals("fw")) {
                    fuRenderRepository.currentProp = new FaceWarpProp(new BundleData(localBundlePath));
                    break;
                }
                break;
            case 3307:
                if (bundleType.equals("gr")) {
                    fuRenderRepository.currentProp = new GrProp(new BundleData(localBundlePath));
                    break;
                }
                break;
            case 3587:
                if (bundleType.equals("ps")) {
                    fuRenderRepository.currentProp = new SceneProp(new BundleData(localBundlePath));
                    break;
                }
                break;
            case 3121:
                if (bundleType.equals("ar")) {
                    fuRenderRepository.currentProp = new ArProp(new BundleData(localBundlePath));
                    break;
                }
                break;
            case 110550847:
                if (bundleType.equals("touch")) {
                    fuRenderRepository.currentProp = new TouchProp(new BundleData(localBundlePath));
                    break;
                }
                break;
            case -1890252483:
                if (bundleType.equals("sticker")) {
                    fuRenderRepository.currentProp = new StickerProp(new BundleData(localBundlePath));
                    break;
                }
                break;
        }
        // With an unknown bundle type, currentProp is still the previous prop, so it is cleared
        // and added back unchanged.
        PropContainer propContainer = (PropContainer) fuRenderRepository.propContainer;
        propContainer.clearProps();
        BaseProp baseProp = (BaseProp) fuRenderRepository.currentProp;
        if (baseProp != null) {
            propContainer.addProp(baseProp);
        }
        BaseProp appliedProp = (BaseProp) fuRenderRepository.currentProp;
        h4_2.f(appliedProp);
        _singleEvents.i(new CameraAction(appliedProp));
        kotlinx.coroutines.f0_2.p(com.google.android.gms.internal.measurement.e1_2.C(this), null, null,
                new ApplyStickerPropJob(this, appliedProp, null), 3);
        kotlinx.coroutines.f0_2.p(com.google.android.gms.internal.measurement.e1_2.C(this), kotlinx.coroutines.o0_2.b,
                null, new ApplyStickerIoJob(this, stickerBean, null), 2);
        // Sent after both jobs are launched, with the sticker id turned into a string.
        com.bumptech.glide.f_2.C(context, "sticker",
                new Pair<>("sticker_use_count", String.valueOf(stickerBean.getStickerId())));
    }

    /**
     * btnIndex must index styleList, or get throws. All 34 parameters and the filter name come
     * from the chosen style, but the filter level comes from the caller, not from the style.
     */
    public final void applyStyle(double level, int btnIndex) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        BeautyStyles beautyStyles = (BeautyStyles) fuRenderRepository.beautyStyles;
        BeautyConfig beauty = (BeautyConfig) fuRenderRepository.faceBeauty;
        ArrayList styles = (ArrayList) fuRenderRepository.styleList;
        FaceBeautyData fbeauty = ((StyleItem) styles.get(btnIndex)).faceBeautyData;
        beautyStyles.getClass();
        beauty.setBeautyParam1(fbeauty.beautyParam1);
        beauty.setBeautyParam2(fbeauty.beautyParam2);
        beauty.setBeautyParam3(fbeauty.beautyParam3);
        beauty.setBeautyParam4(fbeauty.beautyParam4);
        beauty.setBeautyParam5(fbeauty.beautyParam5);
        beauty.setBeautyParam6(fbeauty.beautyParam6);
        beauty.setBeautyParam7(fbeauty.beautyParam7);
        beauty.setBeautyParam8(fbeauty.beautyParam8);
        beauty.setBeautyParam9(fbeauty.beautyParam9);
        beauty.setBeautyParam10(fbeauty.beautyParam10);
        beauty.setBeautyParam11(fbeauty.beautyParam11);
        beauty.setBeautyParam12(fbeauty.beautyParam12);
        beauty.setBeautyParam13(fbeauty.beautyParam13);
        beauty.setBeautyParam14(fbeauty.beautyParam14);
        beauty.setBeautyParam15(fbeauty.beautyParam15);
        beauty.setBeautyParam16(fbeauty.beautyParam16);
        beauty.setBeautyParam17(fbeauty.beautyParam17);
        beauty.setBeautyParam18(fbeauty.beautyParam18);
        beauty.setBeautyParam19(fbeauty.beautyParam19);
        beauty.setBeautyParam20(fbeauty.beautyParam20);
        beauty.setBeautyParam21(fbeauty.beautyParam21);
        beauty.setBeautyParam22(fbeauty.beautyParam22);
        beauty.setBeautyParam23(fbeauty.beautyParam23);
        beauty.setBeautyParam24(fbeauty.beautyParam24);
        beauty.setBeautyParam25(fbeauty.beautyParam25);
        beauty.setBeautyParam26(fbeauty.beautyParam26);
        beauty.setBeautyParam27(fbeauty.beautyParam27);
        beauty.setBeautyParam28(fbeauty.beautyParam28);
        beauty.setBeautyParam29(fbeauty.beautyParam29);
        beauty.setBeautyParam30(fbeauty.beautyParam30);
        beauty.setBeautyParam31(fbeauty.beautyParam31);
        beauty.setBeautyParam32(fbeauty.beautyParam32);
        beauty.setBeautyParam33(fbeauty.beautyParam33);
        beauty.setBeautyParam34(fbeauty.beautyParam34);
        beauty.setFilterName(fbeauty.filterName);
        beauty.filterLevel = level;
        beauty.setParam(level, "filter_level");
        // Store the new filter level on the selected style
        Iterator iterator = styles.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            StyleItem styleItem = (StyleItem) next;
            if (index == btnIndex) {
                // Writing the level back means reselecting this style later starts from the level
                // last used with it.
                styleItem.faceBeautyData.filterLevel = beauty.filterLevel;
            }
            index = nextIndex;
        }
        // Keyed by the style's filter name, so styles sharing a filter name share one stored
        // level, and the last call wins.
        Double boxedLevel = level;
        ((HashMap) fuRenderRepository.styleLevels).put(((StyleItem) styles.get(btnIndex)).faceBeautyData.filterName, boxedLevel);
    }

    /**
     * Durations share _singleEvents with camera actions, so a collector sees both kinds in the
     * order they were emitted.
     */
    public final void emitDuration(long duration) {
        DurationChanged durationChanged = new DurationChanged(duration);
        _singleEvents.i(durationChanged);
    }

    /**
     * Returns the assigned panel. When none is set, this never returns normally.
     */
    public final BeautyPanel getFuRenderRepository() {
        BeautyPanel fuRenderRepository = this.fuRenderRepository;
        if (fuRenderRepository != null) {
            return fuRenderRepository;
        }
        h4_2.g0("fuRenderRepository");
        throw null;
    }

    /**
     * Snapshots the live config plus both level maps under saveKey. Saving again with the same key
     * overwrites the earlier snapshot.
     */
    public final void saveFaceBeauty() {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        FaceBeautyData fbeautyData = MiscHelper.toFaceBeautyData((BeautyConfig) fuRenderRepository.faceBeauty);
        CustomHashMapParcelable filterLevels = new CustomHashMapParcelable((HashMap) fuRenderRepository.filterLevels);
        CustomHashMapParcelable styleLevels = new CustomHashMapParcelable((HashMap) fuRenderRepository.styleLevels);
        String key = (String) fuRenderRepository.saveKey;
        DiskFaceBeautyData diskData = new DiskFaceBeautyData(fbeautyData, filterLevels, styleLevels);
        BeautyStorage storage = BeautyStorage.INSTANCE;
        BeautyStorage.getStore().put(key, diskData);
        // Emitted after the put, so a listener reacting to the key reads the new data.
        BeautyStorage.savedEvents.i(new BeautySavedEvent(key));
    }

    /**
     * The UI event and the job go out before the repository changes. Afterwards currentProp is
     * null and the container is empty.
     */
    public final void clearSticker() {
        _singleEvents.i(new CameraAction(null));
        kotlinx.coroutines.f0_2.p(com.google.android.gms.internal.measurement.e1_2.C(this), null, null,
                new ClearStickerJob(this, null), 3);
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        fuRenderRepository.currentProp = null;
        ((PropContainer) fuRenderRepository.propContainer).clearProps();
    }

    public final void dispatchAction(ApplyState state) {
        kotlinx.coroutines.f0_2.p(com.google.android.gms.internal.measurement.e1_2.C(this), null, null,
                new CameraCenterStateHandler(this, state, null), 3);
    }

    /**
     * Each entry of the sub-option's params goes to makeupOperations as value, then key. Entries
     * are applied in the map's iteration order, and an empty map changes nothing.
     */
    public final void applyMakeup(MakeupSubOption makeupSubBean) {
        MakeupOperations makeupOperations = (MakeupOperations) getFuRenderRepository().makeupOperations;
        makeupOperations.getClass();
        for (Map.Entry next : (Set<Map.Entry>) makeupSubBean.params.entrySet()) {
            String key = (String) next.getKey();
            makeupOperations.putValue(next.getValue(), key);
        }
    }

    /**
     * The current filter name is handed to filterAcceptor.a before syncing. The level is then
     * stored under beautyConfig.filterName as read after syncFilters, not under the name handed
     * out.
     */
    public final void fillFilterName(com.google.android.gms.internal.ads.y_2 filterAcceptor) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        BeautyConfig beautyConfig = (BeautyConfig) fuRenderRepository.faceBeauty;
        String filterName = beautyConfig.filterName;
        filterAcceptor.a = filterName;
        FilterHelper.syncFilters(beautyConfig, (ArrayList) fuRenderRepository.filterList);
        ((HashMap) fuRenderRepository.filterLevels).put(beautyConfig.filterName, beautyConfig.filterLevel);
    }

    /**
     * styleList must not be empty, since slot 0 is read unconditionally.
     */
    public final void saveCurrentStyle(StyleAcceptor acceptor) {
        BeautyPanel fuRenderRepository = getFuRenderRepository();
        BeautyStyles styles = (BeautyStyles) fuRenderRepository.beautyStyles;
        BeautyConfig beauty = (BeautyConfig) fuRenderRepository.faceBeauty;
        ArrayList styleList = (ArrayList) fuRenderRepository.styleList;
        styles.getClass();
        // Find the last style equal to the current beauty settings
        Iterator iterator = styleList.iterator();
        int index = 0;
        int selectIndex = 0;
        // A later match overrides an earlier one. With no match the index stays 0, which looks the
        // same as matching the custom slot.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = selectIndex + 1;
            if (selectIndex < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            FaceBeautyData faceBeautyData = ((StyleItem) next).faceBeautyData;
            // The search runs before slot 0 is overwritten below, so slot 0 is compared with its
            // old values.
            if (h4_2.d(MiscHelper.toFaceBeautyData(beauty), faceBeautyData)) {
                index = selectIndex;
            }
            selectIndex = nextIndex;
        }
        acceptor.selectedIndex = index;
        Object obj = styleList.get(0);
        // The first style holds the user's custom settings
        FaceBeautyData faceBeautyData2 = ((StyleItem) obj).faceBeautyData;
        faceBeautyData2.beautyParam1 = beauty.beautyParam1;
        faceBeautyData2.beautyParam2 = beauty.beautyParam2;
        faceBeautyData2.beautyParam3 = beauty.beautyParam3;
        faceBeautyData2.beautyParam4 = beauty.beautyParam4;
        faceBeautyData2.beautyParam5 = beauty.beautyParam5;
        faceBeautyData2.beautyParam6 = beauty.beautyParam6;
        faceBeautyData2.beautyParam7 = beauty.beautyParam7;
        faceBeautyData2.beautyParam8 = beauty.beautyParam8;
        faceBeautyData2.beautyParam9 = beauty.beautyParam9;
        faceBeautyData2.beautyParam10 = beauty.beautyParam10;
        faceBeautyData2.beautyParam11 = beauty.beautyParam11;
        faceBeautyData2.beautyParam12 = beauty.beautyParam12;
        faceBeautyData2.beautyParam13 = beauty.beautyParam13;
        faceBeautyData2.beautyParam14 = beauty.beautyParam14;
        faceBeautyData2.beautyParam15 = beauty.beautyParam15;
        faceBeautyData2.beautyParam16 = beauty.beautyParam16;
        faceBeautyData2.beautyParam17 = beauty.beautyParam17;
        faceBeautyData2.beautyParam18 = beauty.beautyParam18;
        faceBeautyData2.beautyParam19 = beauty.beautyParam19;
        faceBeautyData2.beautyParam20 = beauty.beautyParam20;
        faceBeautyData2.beautyParam21 = beauty.beautyParam21;
        faceBeautyData2.beautyParam22 = beauty.beautyParam22;
        faceBeautyData2.beautyParam23 = beauty.beautyParam23;
        faceBeautyData2.beautyParam24 = beauty.beautyParam24;
        faceBeautyData2.beautyParam25 = beauty.beautyParam25;
        faceBeautyData2.beautyParam26 = beauty.beautyParam26;
        faceBeautyData2.beautyParam27 = beauty.beautyParam27;
        faceBeautyData2.beautyParam28 = beauty.beautyParam28;
        faceBeautyData2.beautyParam29 = beauty.beautyParam29;
        faceBeautyData2.beautyParam30 = beauty.beautyParam30;
        faceBeautyData2.beautyParam31 = beauty.beautyParam31;
        faceBeautyData2.beautyParam32 = beauty.beautyParam32;
        faceBeautyData2.beautyParam33 = beauty.beautyParam33;
        faceBeautyData2.beautyParam34 = beauty.beautyParam34;
        String filterName = beauty.filterName;
        faceBeautyData2.filterName = filterName;
        faceBeautyData2.filterLevel = beauty.filterLevel;
    }
}
