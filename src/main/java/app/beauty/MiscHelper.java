/*
 * Converts beauty settings for the UI layer, starts permission, restart and ad-overlay activities,
 * and answers codec, subtitle and module-version queries for the interfaces it implements.
 * openAdOverlay either hands off to AppHelper.openLauncherOverlay or wraps the parcel in an
 * AdActivity intent. The interface methods keep no state: most delegate to static MediaCodecList
 * or ModuleVersions calls or return fixed answers. createTextDecoder picks a decoder class from
 * the Format's MIME type.
 */
package app.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;

import app.adservices.ServiceLocator;
import app.ads.AdListenerCallback;
import app.codec.CodecListCompat;
import app.config.ConfigManager;
import app.dynamite.ModuleVersions;
import app.dynamite.VersionSource;
import app.facebeauty.BeautyConfig;
import app.overlay.OverlayResultListener;
import app.permission.PermissionCallback;
import app.subtitle.SubtitleDecoder;
import app.subtitle.SubtitleDecoderFactory;
import app.subtitle.cea.Cea608Decoder;
import app.subtitle.cea.Cea708Decoder;
import app.subtitle.dvb.DvbSubtitleDecoder;
import app.subtitle.pgs.PgsDecoder;
import app.subtitle.ssa.SsaDecoder;
import app.subtitle.subrip.SubripDecoder;
import app.subtitle.ttml.TtmlDecoder;
import app.subtitle.tx3g.Tx3gDecoder;
import app.subtitle.webvtt.Mp4WebvttDecoder;
import app.subtitle.webvtt.WebvttDecoder;

import com.faceunity.fu_ui.database.FuCallbackHolder;
import com.faceunity.fu_ui.database.InitConfigCoroutine;
import com.faceunity.fu_ui.database.repository.StickerRepository;
import com.faceunity.fu_ui.entity.FaceBeautyData;
import com.faceunity.fu_ui.permission.PermissionProxyActivity;
import com.faceunity.fu_ui.view.EditFragment;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.v30;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.Dispatchers;

/**
 * 提供美颜数据转换、权限请求、应用重启、广告浮层打开、字幕解码器创建和编解码器查询等辅助方法。
 */
public final class MiscHelper implements CodecListCompat, SubtitleDecoderFactory, VersionSource {
    /**
     * The constructors ignore their arguments, and instances hold no state.
     */
    public MiscHelper() {
    }

    public MiscHelper(wk_2 source) {
    }

    public MiscHelper(Object o) {
    }

    /**
     * Copies each intensity field of the config one to one into a new FaceBeautyData, with no
     * scaling or range checks. A null config or a null filterName throws from the Kotlin null
     * checks.
     */
    public static FaceBeautyData toFaceBeautyData(BeautyConfig beautyConfig) {
        Intrinsics.checkNotNullParameter(beautyConfig, "faceBeauty");
        FaceBeautyData faceBeautyData = new FaceBeautyData();
        faceBeautyData.blurIntensity = beautyConfig.blurIntensity;
        faceBeautyData.colorIntensity = beautyConfig.colorIntensity;
        faceBeautyData.redIntensity = beautyConfig.redIntensity;
        faceBeautyData.sharpenIntensity = beautyConfig.sharpenIntensity;
        faceBeautyData.eyeBrightIntensity = beautyConfig.eyeBrightIntensity;
        faceBeautyData.toothIntensity = beautyConfig.toothIntensity;
        faceBeautyData.removePouchIntensity = beautyConfig.removePouchIntensity;
        faceBeautyData.removeLawPatternIntensity = beautyConfig.removeLawPatternIntensity;
        faceBeautyData.cheekThinningIntensity = beautyConfig.cheekThinningIntensity;
        faceBeautyData.cheekVIntensity = beautyConfig.cheekVIntensity;
        faceBeautyData.cheekNarrowIntensity = beautyConfig.cheekNarrowIntensity;
        faceBeautyData.cheekShortIntensity = beautyConfig.cheekShortIntensity;
        faceBeautyData.cheekSmallIntensity = beautyConfig.cheekSmallIntensity;
        faceBeautyData.cheekBonesIntensity = beautyConfig.cheekBonesIntensity;
        faceBeautyData.lowerJawIntensity = beautyConfig.lowerJawIntensity;
        faceBeautyData.eyeEnlargingIntensity = beautyConfig.eyeEnlargingIntensity;
        faceBeautyData.eyeCircleIntensity = beautyConfig.eyeCircleIntensity;
        faceBeautyData.chinIntensity = beautyConfig.chinIntensity;
        faceBeautyData.foreheadIntensity = beautyConfig.foreheadIntensity;
        faceBeautyData.noseIntensity = beautyConfig.noseIntensity;
        faceBeautyData.mouthIntensity = beautyConfig.mouthIntensity;
        faceBeautyData.canthusIntensity = beautyConfig.canthusIntensity;
        faceBeautyData.eyeSpaceIntensity = beautyConfig.eyeSpaceIntensity;
        faceBeautyData.eyeRotateIntensity = beautyConfig.eyeRotateIntensity;
        faceBeautyData.longNoseIntensity = beautyConfig.longNoseIntensity;
        faceBeautyData.philtrumIntensity = beautyConfig.philtrumIntensity;
        faceBeautyData.smileIntensity = beautyConfig.smileIntensity;
        faceBeautyData.browHeightIntensity = beautyConfig.browHeightIntensity;
        faceBeautyData.browSpaceIntensity = beautyConfig.browSpaceIntensity;
        faceBeautyData.eyeLidIntensity = beautyConfig.eyeLidIntensity;
        faceBeautyData.eyeHeightIntensity = beautyConfig.eyeHeightIntensity;
        faceBeautyData.browThickIntensity = beautyConfig.browThickIntensity;
        faceBeautyData.lipThickIntensity = beautyConfig.lipThickIntensity;
        faceBeautyData.faceThreeIntensity = beautyConfig.faceThreeIntensity;
        String filterName = beautyConfig.filterName;
        Intrinsics.checkNotNullParameter(filterName, "<set-?>");
        faceBeautyData.filterName = filterName;
        faceBeautyData.filterLevel = beautyConfig.filterLevel;
        return faceBeautyData;
    }

    /**
     * Returns names already shaped like lib*.so unchanged, and otherwise lets
     * System.mapLibraryName add the platform prefix and suffix. Example on Android: "foo" becomes
     * "libfoo.so", "libfoo" becomes "liblibfoo.so", and "libfoo.so" comes back as is.
     */
    public static String mapLibraryFileName(String baseName) {
        if (baseName.startsWith("lib") && baseName.endsWith(".so")) {
            return baseName;
        }
        return System.mapLibraryName(baseName);
    }

    /**
     * 创建一个新的编辑片段实例。
     *
     * @param editModelType 编辑类型
     * @param exportPath    路径
     * @return 返回创建的编辑片段实例
     */
    public static EditFragment createEditFragment(int editModelType, String exportPath) {
        EditFragment fragment = new EditFragment();
        // Arguments go in the fragment's Bundle under "path" and "edit_type" so they are restored
        // with the fragment when the system re-creates it.
        Bundle bundle = new Bundle();
        bundle.putString("path", exportPath);
        bundle.putInt("edit_type", editModelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 执行权限请求动作。
     * <p>
     * 此方法会通过启动一个 Activity 来请求权限，并在权限请求结果返回时通过回调通知结果。
     *
     * @param context     上下文环境，用于启动权限请求 Activity
     * @param permissions 需要请求的权限列表
     * @param callback    权限请求结果的回调对象，用于处理权限授予或拒绝的情况
     */
    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // The callback lives in a static field of PermissionProxyActivity, so a second call before
        // the first result replaces the earlier callback. It is set before startActivity so it is
        // in place when the activity runs.
        PermissionProxyActivity.b = callback;
        Intent intent = new Intent(context, PermissionProxyActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity, and CLEAR_TOP
        // closes anything above an existing PermissionProxyActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putStringArray("param_permission", permissions);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * First calls the lazily held ConfigManager's a with the context. When clearData is true, it
     * hands an InitConfigCoroutine for the callback holder to f0_2.p with GlobalScope and the IO
     * dispatcher. Finally it relaunches the app's launcher activity, and checkNotNull throws when
     * the package has no launch intent.
     */
    public static void restartApp(Context app, boolean clearData) {
        ((ConfigManager) ConfigManager.a.getValue()).a(app);
        if (clearData) {
            FuCallbackHolder instance = (FuCallbackHolder) FuCallbackHolder.callbackLazy.getValue();
            instance.getClass();
            f0_2.p(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new InitConfigCoroutine(app, instance, null), 2);
        }
        PackageManager pm = app.getPackageManager();
        String packageName = app.getPackageName();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        Intrinsics.checkNotNull(launchIntent);
        // getLaunchIntentForPackage already sets FLAG_ACTIVITY_NEW_TASK, which CLEAR_TASK needs to
        // take effect, so the app's existing task is cleared before the launcher activity starts.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(launchIntent);
    }

    /**
     * Takes one of two routes. When k is 4 and c is null, the ad listener's onAdClosed and the u
     * listener's M run first, and the launcher data in a is opened through
     * AppHelper.openLauncherOverlay. Every other parcel is wrapped in an intent for
     * com.google.android.gms.ads.AdActivity, with shouldCallOnOverlayOpened and the parcel as
     * extras.
     */
    public static final void openAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened) {
        if (adOverlayInfoParcel.k == 4 && adOverlayInfoParcel.c == null) {
            AdListenerCallback adListenerCallback = adOverlayInfoParcel.b;
            if (adListenerCallback != null) {
                adListenerCallback.onAdClosed();
            }
            v30 overlayListener = adOverlayInfoParcel.u;
            if (overlayListener != null) {
                overlayListener.M();
            }
            Activity activity = adOverlayInfoParcel.d.f();
            zzc launcherIntentInfo = adOverlayInfoParcel.a;
            // The activity from d.f() is used only when the zzc's j flag is set and the activity
            // is non-null, and otherwise the passed context is used. A null zzc still reaches
            // openLauncherOverlay, which then returns false.
            Context launchContext = launcherIntentInfo != null && launcherIntentInfo.j && activity != null ? activity : context;
            OverlayResultListener resultListener = launcherIntentInfo != null ? launcherIntentInfo.i : null;
            AppHelper.openLauncherOverlay(launchContext, launcherIntentInfo, adOverlayInfoParcel.i, resultListener);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.m.d);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        // The parcel goes inside a one-entry Bundle stored under the same key as the extra, so the
        // receiver finds a Bundle there, not the parcel itself.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, while an
        // Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ServiceLocator.A.c.o(context, intent);
    }

    /**
     * Maps format.i to a new decoder on each call. Example: "text/vtt" yields a WebvttDecoder, and
     * both CEA-608 types yield a Cea608Decoder that also receives the MIME string. A null or
     * unknown type such as "text/plain" throws IllegalArgumentException naming it.
     */
    public final SubtitleDecoder createTextDecoder(Format format) {
        String mimeType = format.i;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                    return new DvbSubtitleDecoder(format.k);
                case "application/pgs":
                    return new PgsDecoder();
                case "application/x-mp4-vtt":
                    return new Mp4WebvttDecoder();
                case "text/vtt":
                    return new WebvttDecoder();
                case "application/x-quicktime-tx3g":
                    return new Tx3gDecoder(format.k);
                case "text/x-ssa":
                    return new SsaDecoder(format.k);
                case "application/x-mp4-cea-608":
                case "application/cea-608":
                    return new Cea608Decoder(mimeType, format.B);
                case "application/cea-708":
                    return new Cea708Decoder(format.B);
                case "application/x-subrip":
                    return new SubripDecoder();
                case "application/ttml+xml":
                    return new TtmlDecoder();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(androidx.activity.h_2.p("Attempted to create decoder for unsupported MIME type: ",
                mimeType));
    }

    /**
     * Delegates to the platform codec list, as getCodecCount below does, and valid indexes run
     * from 0 to that count minus one.
     */
    @Override // CodecListCompat
    public final MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    /**
     * Capabilities are ignored, and only the pair ("secure-playback", "video/avc") is reported as
     * supported; any other feature or type, including null, gives false.
     */
    @Override // CodecListCompat
    public final boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    /**
     * Both VersionSource methods forward their arguments unchanged to ModuleVersions and return
     * its result.
     */
    @Override // VersionSource
    public final int getRemoteVersion(Context context, String moduleId, boolean z) {
        return ModuleVersions.d(context, moduleId, z);
    }

    /**
     * No feature is ever reported as required, and secureDecodersExplicit below is likewise always
     * false.
     */
    @Override // CodecListCompat
    public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override // CodecListCompat
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override // VersionSource
    public final int getLocalVersion(Context context, String moduleId) {
        return ModuleVersions.a(context, moduleId);
    }

    @Override // CodecListCompat
    public final boolean secureDecodersExplicit() {
        return false;
    }

    /**
     * The shared StickerRepository, whose database InitConfigCoroutine opens.
     */
    public final StickerRepository getDatabaseRepository() {
        return StickerRepository.getInstance();
    }
}
