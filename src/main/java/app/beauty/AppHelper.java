/*
 * Groups unrelated static helpers with a stateless instance that implements three interfaces. The
 * native-library helpers share getApkPaths, which lists the base APK and then any split APKs.
 * findNativeLibrary and listNativeAbis each open those archives read-only and match entries shaped
 * like lib/<abi>/<name>. openLauncherOverlay builds or reuses an Intent and hands it to
 * launchIntent, the one place that reports outcomes to the two listeners. The SampleStream and
 * seek overrides return fixed values, and initFaceUnity applies SDK settings through a fixed
 * sequence of static calls.
 */
package app.beauty;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.adservices.ServiceLocator;
import app.ads.AdFlags;
import app.color.RgbaColor;
import app.common.MoreItemClickListener;
import app.common.MosaicTouchHandler;
import app.config.ResourcePaths;
import app.core.CoreHelper;
import app.decoder.InputBuffer;
import app.extractor.ExtractorInput;
import app.extractor.SeekMap;
import app.extractor.UnseekableSeekMap;
import app.facebeauty.BeautyConfig;
import app.faceunity.factory.AppComponents;
import app.faceunity.factory.FuSdkController;
import app.faceunity.factory.SdkConfig;
import app.filter.FilterBean;
import app.format.FormatHolder;
import app.log.SdkLog;
import app.media.CameraTopAction;
import app.nativelib.NativeLibLogger;
import app.overlay.OverlayLaunchListener;
import app.overlay.OverlayResultListener;
import app.stream.SampleStream;

import com.faceunity.fu_ui.operations.MakeupOperations;
import com.faceunity.wrapper.faceunity;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.md_2;
import com.google.android.gms.internal.ads.qd_2;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.j3_2;

import face.types.AiType;
import face.types.SegmentationMode;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 通用辅助类，包含 FaceUnity 初始化、APK 内 so 库查找和广告 Intent 启动等功能。
 */
public class AppHelper implements CoreHelper, SampleStream, CameraTopAction {
    /**
     * Each of the three constructors ignores its argument, and the class has no fields, so every
     * instance behaves the same.
     */
    public AppHelper(HelperOwner owner) {
    }

    public AppHelper(Object o) {
    }

    public AppHelper(HelperSource source) {
    }

    /**
     * Converts either a four-element double array or a packed Integer into an RgbaColor, and
     * scales the array by 255: {1.0, 0.5, 0.0, 1.0} gives 255, 127.5, 0, 255. Any other input
     * yields all-zero components, including null, a Long or an array of another length.
     */
    public static final RgbaColor toColor(Object o) {
        Map map = MakeupOperations.parameterSpecs;
        if (o instanceof double[]) {
            double[] components = (double[]) o;
            if (components.length == 4) {
                return new RgbaColor(components[0] * 255.0d, components[1] * 255.0d, components[2] * 255.0d, components[3] * 255.0d);
            }
        }
        // Example: 0x80FF0000 is negative as an int, but the shift followed by & 255 still gives
        // alpha 128, red 255, and green and blue 0.
        if (o instanceof Integer) {
            // 整数按 ARGB 排列，构造参数顺序为 R、G、B、A
            return new RgbaColor((((Number) o).intValue() >> 16) & 255, (((Number) o).intValue() >> 8) & 255, ((Number) o).intValue() & 255, (((Number) o).intValue() >> 24) & 255);
        }
        return new RgbaColor(0.0d, 0.0d, 0.0d, 0.0d);
    }

    /**
     * Does nothing for null and swallows IOException, but runtime exceptions thrown by close still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Calls fuSetFaceDelayLeaveEnable(false) first, then passes the face, hand and human processor
     * bundles to kit.h with their AiType. Next it forces the kit's b and c fields and the matching
     * static setters to 4, and sets landmark quality from ResourcePaths.mode. It sets the no-hand
     * detection interval to 3 frames, and it turns on GPU human segmentation and small-face
     * detection only when mode is above 1.
     */
    public static void initFaceUnity() {
        BrushListener kit = BrushListener.e.e();
        SdkConfig sdkConfig = FuSdkController.a;
        faceunity.fuSetFaceDelayLeaveEnable(false);
        SdkLog.a("KIT_SDKController", "fuSetFaceDelayLeaveEnable   fuSetFaceDelayLeaveEnable:false");
        kit.h(ResourcePaths.faceProcessorBundle, AiType.FUAITYPE_FACEPROCESSOR);
        kit.h(ResourcePaths.handProcessorBundle, AiType.FUAITYPE_HANDGESTURE);
        kit.h(ResourcePaths.humanProcessorBundle, AiType.FUAITYPE_HUMAN_PROCESSOR);
        // The field is written only when it differs from 4, but the static BrushListener.b(4) call
        // below runs every time.
        if (4 != kit.b) {
            kit.b = 4;
        }
        BrushListener.b(4);
        if (4 != kit.c) {
            kit.c = 4;
        }
        BrushListener.f(4);
        // mode does double duty: it is the landmark quality value, and below it is the gate (> 1)
        // for segmentation and small-face detection. With mode 1, both later blocks are skipped.
        int landmarkQuality = ResourcePaths.mode;
        faceunity.fuFaceProcessorSetFaceLandmarkQuality(landmarkQuality);
        SdkLog.a("KIT_SDKController", "fuFaceProcessorSetFaceLandmarkQuality   type:" + landmarkQuality);
        SdkLog.a("KIT_SDKController", "setHandDetectEveryNFramesWhenNoHand  frameN:3");
        faceunity.fuSetHandDetectEveryNFramesWhenNoHand(3);
        if (ResourcePaths.mode > 1) {
            SegmentationMode segmentationMode = SegmentationMode.MODE_SEG_GPU_METING;
            // The check cannot fail for an enum constant, and the SDK receives the enum's index
            // rather than the enum itself.
            Intrinsics.checkNotNullParameter(segmentationMode, "fuPortraitSegmentationEnum");
            int index = segmentationMode.getIndex();
            faceunity.fuSetHumanSegMode(index);
            SdkLog.a("KIT_SDKController", "fuSetHumanSegMode   scene:" + index);
        }
        if (ResourcePaths.mode > 1) {
            faceunity.fuFaceProcessorSetDetectSmallFace(1);
            SdkLog.a("KIT_SDKController", "fuFaceProcessorSetDetectSmallFace   size:1");
        }
    }

    /**
     * Searches each APK from getApkPaths for lib/<abi>/<libName>, trying the abis in the given
     * order. It returns a j3_2 built from the open ZipFile and the first matching entry. The
     * ZipFile stays open on success, so whoever receives the result owns closing it, while
     * archives with no match are closed before moving on. Returns null when no APK contains the
     * library. Example: abis {"arm64-v8a", "armeabi-v7a"} with "libfoo.so" checks
     * lib/arm64-v8a/libfoo.so first.
     */
    public static j3_2 findNativeLibrary(Context context, String[] abis, String libName, NativeLibLogger logger) {
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile = null;
            int i = 0;
            // 打开 APK，最多尝试 5 次
            while (true) {
                int next = i + 1;
                // i counts failed opens; after five IOExceptions zipFile is still null and this
                // APK is skipped.
                if (i >= 5) {
                    break;
                }
                // Mode 1 is ZipFile.OPEN_READ, and a successful open leaves the retry loop with
                // zipFile set.
                try {
                    zipFile = new ZipFile(new File(apkPath), 1);
                    break;
                } catch (IOException unused) {
                    i = next;
                }
            }
            // Makes up to five full passes over abis for this APK, and a pass repeats only when
            // nothing matched, because a match returns at once.
            if (zipFile != null) {
                int attempt = 0;
                while (true) {
                    int nextAttempt = attempt + 1;
                    if (attempt >= 5) {
                        break;
                    }
                    for (String abi : abis) {
                        Object[] args = new Object[2];
                        String entryName = "lib" + File.separatorChar + abi + File.separatorChar + libName;
                        args[0] = entryName;
                        args[1] = apkPath;
                        // logger.getClass() throws NullPointerException for a null logger; the log
                        // call itself is static and does not use the instance.
                        logger.getClass();
                        NativeLibLogger.c("Looking for %s in APK %s...", args);
                        ZipEntry zipEntry = zipFile.getEntry(entryName);
                        if (zipEntry != null) {
                            return new j3_2(14, zipFile, zipEntry);
                        }
                    }
                    attempt = nextAttempt;
                }
                // Reached only after every pass missed; close errors are ignored and the next APK
                // is tried.
                try {
                    zipFile.close();
                } catch (IOException unused2) {
                }
            }
        }
        return null;
    }

    /**
     * Collects the distinct directory names under lib/ that hold libName, across the base and
     * split APKs. The pattern's middle group excludes the separator, so lib/x86/libfoo.so yields
     * "x86" while a nested lib/a/b/libfoo.so does not match. Unopenable APKs are skipped and
     * duplicates collapse in the HashSet. The returned order is not defined, and no match gives an
     * empty array.
     */
    public static String[] listNativeAbis(Context context, String libName) {
        Pattern compile = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName);
        HashSet hashSet = new HashSet();
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(apkPath), 1);
            } catch (IOException unused) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = compile.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    hashSet.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    /**
     * Returns a fresh mutable map from filter key to default level. "origin" maps to 0.0 and every
     * other listed key maps to 0.4, all sharing one Double instance. Keys not listed, such as
     * "fennen4", are absent, so get returns null for them rather than a default.
     */
    public static HashMap getDefaultLevels() {
        HashMap hashMap = new HashMap();
        hashMap.put("origin", Double.valueOf(0.0d));
        Double valueOf = Double.valueOf(0.4d);
        hashMap.put("ziran1", valueOf);
        hashMap.put("ziran2", valueOf);
        hashMap.put("ziran3", valueOf);
        hashMap.put("ziran4", valueOf);
        hashMap.put("ziran5", valueOf);
        hashMap.put("ziran6", valueOf);
        hashMap.put("ziran7", valueOf);
        hashMap.put("ziran8", valueOf);
        hashMap.put("zhiganhui1", valueOf);
        hashMap.put("zhiganhui2", valueOf);
        hashMap.put("zhiganhui3", valueOf);
        hashMap.put("zhiganhui4", valueOf);
        hashMap.put("zhiganhui5", valueOf);
        hashMap.put("zhiganhui6", valueOf);
        hashMap.put("zhiganhui7", valueOf);
        hashMap.put("zhiganhui8", valueOf);
        hashMap.put("mitao1", valueOf);
        hashMap.put("mitao2", valueOf);
        hashMap.put("mitao3", valueOf);
        hashMap.put("mitao4", valueOf);
        hashMap.put("mitao5", valueOf);
        hashMap.put("mitao6", valueOf);
        hashMap.put("mitao7", valueOf);
        hashMap.put("mitao8", valueOf);
        hashMap.put("bailiang1", valueOf);
        hashMap.put("bailiang2", valueOf);
        hashMap.put("bailiang3", valueOf);
        hashMap.put("bailiang4", valueOf);
        hashMap.put("bailiang5", valueOf);
        hashMap.put("bailiang6", valueOf);
        hashMap.put("bailiang7", valueOf);
        hashMap.put("fennen1", valueOf);
        hashMap.put("fennen2", valueOf);
        hashMap.put("fennen3", valueOf);
        hashMap.put("fennen5", valueOf);
        hashMap.put("fennen6", valueOf);
        hashMap.put("fennen7", valueOf);
        hashMap.put("fennen8", valueOf);
        hashMap.put("lengsediao1", valueOf);
        hashMap.put("lengsediao2", valueOf);
        hashMap.put("lengsediao3", valueOf);
        hashMap.put("lengsediao4", valueOf);
        hashMap.put("lengsediao7", valueOf);
        hashMap.put("lengsediao8", valueOf);
        hashMap.put("lengsediao11", valueOf);
        hashMap.put("nuansediao1", valueOf);
        hashMap.put("nuansediao2", valueOf);
        hashMap.put("gexing1", valueOf);
        hashMap.put("gexing2", valueOf);
        hashMap.put("gexing3", valueOf);
        hashMap.put("gexing4", valueOf);
        hashMap.put("gexing5", valueOf);
        hashMap.put("gexing7", valueOf);
        hashMap.put("gexing10", valueOf);
        hashMap.put("gexing11", valueOf);
        hashMap.put("xiaoqingxin1", valueOf);
        hashMap.put("xiaoqingxin3", valueOf);
        hashMap.put("xiaoqingxin4", valueOf);
        hashMap.put("xiaoqingxin6", valueOf);
        hashMap.put("heibai1", valueOf);
        hashMap.put("heibai2", valueOf);
        hashMap.put("heibai3", valueOf);
        hashMap.put("heibai4", valueOf);
        return hashMap;
    }

    /**
     * Puts the base APK path first, then each split path in ApplicationInfo order, so no splits
     * gives a one-element array. Example: two splits give three paths with sourceDir at index 0.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] paths = new String[splitSourceDirs.length + 1];
        paths[0] = applicationInfo.sourceDir;
        System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
        return paths;
    }

    /**
     * Mutates the list in place: every filter whose a is matched to the config's t by Intrinsics.areEqual takes
     * u as its b. No match leaves the list unchanged. Elements must be FilterBean, or the loop
     * throws ClassCastException.
     */
    public static void applyFaceBeautyToFilters(BeautyConfig beautyConfig, ArrayList filterList) {
        Intrinsics.checkNotNullParameter(filterList, "filterList");
        Intrinsics.checkNotNullParameter(beautyConfig, "faceBeauty");
        Iterator<FilterBean> it = ((ArrayList<FilterBean>) filterList).iterator();
        while (it.hasNext()) {
            FilterBean next = it.next();
            // Intrinsics.areEqual treats two nulls as equal, so a null key matches a null
            // filterName, and every matching element is updated, not just the first.
            if (Intrinsics.areEqual(next.key, beautyConfig.filterName)) {
                next.intensity = beautyConfig.filterLevel;
            }
        }
    }

    /**
     * Starts the intent and reports the outcome, but the two branches report differently. With
     * openUri, the intent's data Uri goes to MoreItemClickListener.z, its int result is passed to
     * resultListener.x, and the method returns true only for 5; an ActivityNotFoundException
     * becomes 6. Otherwise the intent is passed to ServiceLocator.A.c.o, and resultListener.y
     * receives true, or false on ActivityNotFoundException. launchListener.e runs only when
     * nothing was thrown, and other exceptions propagate.
     */
    public static final boolean launchIntent(Context context, Intent intent, OverlayLaunchListener launchListener, OverlayResultListener resultListener, boolean openUri) {
        int resultCode;
        boolean handled = false;
        if (openUri) {
            Uri data = intent.getData();
            try {
                // getClass() only forces a null check on ServiceLocator.A.c, because z is called
                // statically.
                ServiceLocator.A.c.getClass();
                resultCode = MoreItemClickListener.z(context, data);
                if (launchListener != null) {
                    launchListener.e();
                }
            } catch (ActivityNotFoundException e) {
                MosaicTouchHandler.j(e.getMessage());
                resultCode = 6;
            }
            if (resultListener != null) {
                resultListener.x(resultCode);
            }
            // Example: a result of 5 returns true, while 6 from the catch, or any other value,
            // returns false after the listener has still been told the value.
            if (resultCode == 5) {
                handled = true;
            }
            return handled;
        }
        try {
            MosaicTouchHandler.a("Launching an intent: " + intent.toURI());
            ServiceLocator.A.c.o(context, intent);
            if (launchListener != null) {
                launchListener.e();
            }
            if (resultListener != null) {
                resultListener.y(true);
            }
            return true;
        } catch (ActivityNotFoundException e2) {
            MosaicTouchHandler.j(e2.getMessage());
            if (resultListener != null) {
                resultListener.y(false);
            }
            return false;
        }
    }

    /**
     * Turns a zzc into an Intent and passes it to launchIntent, with the zzc's j flag as openUri.
     * A non-null prebuilt intent h is used as is, and the URL, type, package, component and flag
     * fields are then ignored. Otherwise a VIEW intent is assembled from those fields. A null zzc,
     * an empty URL, or a component without '/' returns false without launching or notifying either
     * listener.
     */
    public static final boolean openLauncherOverlay(Context context, zzc launcherIntentInfo, OverlayLaunchListener launchListener, OverlayResultListener resultListener) {
        int intentFlags = 0;
        if (launcherIntentInfo == null) {
            MosaicTouchHandler.j("No intent data for launcher overlay.");
            return false;
        }
        qd_2.a(context);
        boolean openUri = launcherIntentInfo.j;
        Intent intent = launcherIntentInfo.h;
        if (intent != null) {
            return launchIntent(context, intent, launchListener, resultListener, openUri);
        }
        Intent viewIntent = new Intent();
        String url = launcherIntentInfo.b;
        if (TextUtils.isEmpty(url)) {
            MosaicTouchHandler.j("Open GMSG did not contain a URL.");
            return false;
        }
        String mimeType = launcherIntentInfo.c;
        // Both data and type go through setDataAndType because a separate setType call would clear
        // the data set by setData.
        if (!TextUtils.isEmpty(mimeType)) {
            viewIntent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            viewIntent.setData(Uri.parse(url));
        }
        viewIntent.setAction("android.intent.action.VIEW");
        String packageName = launcherIntentInfo.d;
        if (!TextUtils.isEmpty(packageName)) {
            viewIntent.setPackage(packageName);
        }
        String componentName = launcherIntentInfo.e;
        if (!TextUtils.isEmpty(componentName)) {
            // Split limit 2 keeps later slashes in the class name: "com.x/com.x.Main" gives
            // package com.x and class com.x.Main, and "com.x/.a/b" gives class ".a/b".
            String[] split = componentName.split("/", 2);
            if (split.length < 2) {
                MosaicTouchHandler.j("Could not parse component name from open GMSG: " + componentName);
                return false;
            }
            viewIntent.setClassName(split[0], split[1]);
        }
        String flagsText = launcherIntentInfo.f;
        // The flags text is parsed as a decimal int, so "3" adds flags 3. On NumberFormatException
        // intentFlags stays 0, addFlags(0) adds nothing, and the launch still proceeds.
        if (!TextUtils.isEmpty(flagsText)) {
            try {
                intentFlags = Integer.parseInt(flagsText);
            } catch (NumberFormatException unused) {
                MosaicTouchHandler.j("Could not parse intent flags.");
            }
            viewIntent.addFlags(intentFlags);
        }
        // Q3 is checked first, and when true it adds FLAG_ACTIVITY_NEW_TASK and the custom-tabs
        // user_opt_out extra without consulting P3. Only when Q3 is false does a true P3 pass the
        // intent to ServiceLocator.A.c.B before the launch.
        md_2 optOutFlag = qd_2.Q3;
        AdFlags adFlags = AdFlags.d;
        if (((Boolean) adFlags.c.a(optOutFlag)).booleanValue()) {
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else {
            md_2 customTabsFlag = qd_2.P3;
            if (((Boolean) adFlags.c.a(customTabsFlag)).booleanValue()) {
                ServiceLocator.A.c.B(context, viewIntent);
            }
        }
        return launchIntent(context, viewIntent, launchListener, resultListener, openUri);
    }

    /**
     * Sets buffer flag 4 and returns -4 on every call, without reading formatHolder or
     * formatRequired.
     */
    @Override
    public final int readData(FormatHolder formatHolder, InputBuffer buffer, boolean formatRequired) {
        buffer.setFlags(4);
        return -4;
    }

    /**
     * Returns -1 for any input and never touches it.
     */
    @Override
    public final long read(ExtractorInput input) {
        return -1;
    }

    /**
     * maybeThrowError never throws, and skipData reports 0 for any position.
     */
    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int skipData(long positionUs) {
        return 0;
    }

    /**
     * The value passed is Long.MIN_VALUE + 1, and startSeek below ignores its position.
     */
    @Override
    public final SeekMap createSeekMap() {
        return new UnseekableSeekMap(-9223372036854775807L);
    }

    @Override
    public final void startSeek(long position) {
    }

    /**
     * Always true, so callers polling readiness never wait on this object.
     */
    @Override
    public final boolean isReady() {
        return true;
    }

    /**
     * Creates the AppComponents singleton in AppComponents.u with double-checked locking on
     * AppComponents.Companion. The second check inside the lock means concurrent first calls build
     * only one instance. The Kotlin NPE path runs only if u is still null after that block.
     */
    public final AppComponents getInstance() {
        AppComponents appComponents;
        if (AppComponents.u == null) {
            synchronized (AppComponents.Companion) {
                if (AppComponents.u == null) {
                    AppComponents.u = new AppComponents();
                }
            }
        }
        appComponents = AppComponents.u;
        if (appComponents != null) {
            return appComponents;
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    /**
     * Returns 0 regardless of audioManager, and handleActivity below does nothing.
     */
    public int getRingerMode(AudioManager audioManager) {
        return 0;
    }

    public void handleActivity(Activity activity) {
    }

    /**
     * "phone" is the value of Context.TELEPHONY_SERVICE; a null result from getSystemService
     * throws NullPointerException on the getNetworkType call.
     */
    public int getNetworkTypeCode(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }
}
