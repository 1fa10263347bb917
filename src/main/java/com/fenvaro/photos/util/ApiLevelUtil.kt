/*
 * Answers Android version questions by comparing the running SDK level with fixed release codes,
 * and holds folder paths that other code assigns and reads.
 */
package com.fenvaro.photos.util

import android.os.Build
import android.os.Environment

/** Platform-level checks and the gallery's folder paths (set by GalleryDirInitializer). */
object ApiLevelUtil {
    const val KEY_FAVORITE = "favorite"
    const val KEY_PRIVATE = "private"

    /** MIME group whose items need no extra loading in MediaDataManager.ensureMediaLoaded. */
    const val SKIP_TYPE = "video"

    /**
     * Computed once, when the object is first used; an external storage root of
     * /storage/emulated/0 gives /storage/emulated/0/Pictures.
     */
    @JvmField var rootDir: String = Environment.getExternalStorageDirectory().absolutePath + "/" + Environment.DIRECTORY_PICTURES
    /**
     * These four paths stay null until code assigns them, so readers must allow for null.
     */
    @JvmField var privateDirPath: String? = null
    @JvmField var recycleBinPath: String? = null
    @JvmField var screenshotsPath: String? = null
    @JvmField var cameraPath: String? = null

    /**
     * Read on each call, so every check reflects the running device.
     */
    private val sdk get() = Build.VERSION.SDK_INT

    /**
     * The exact opposite of isAtLeastQ: true on API 28 and below.
     */
    @JvmStatic fun isLegacyApi() = sdk < Build.VERSION_CODES.Q
    @JvmStatic fun isAtLeastQ() = sdk >= Build.VERSION_CODES.Q
    /**
     * These four functions give the same result as isAtLeastQ, API 29 or later.
     */
    @JvmStatic fun isAndroidQOrLater() = isAtLeastQ()
    @JvmStatic fun isScopedStorage() = isAtLeastQ()
    @JvmStatic fun isScopedStorageSupported() = isAtLeastQ()
    @JvmStatic fun isModernStorage() = isAtLeastQ()
    @JvmStatic fun isAtLeastR() = sdk >= Build.VERSION_CODES.R
    /**
     * These three functions give the same result as isAtLeastR, API 30 or later.
     */
    @JvmStatic fun isAndroid11OrAbove() = isAtLeastR()
    @JvmStatic fun isSupported() = isAtLeastR()
    @JvmStatic fun isApiLevelSupported() = isAtLeastR()
    @JvmStatic fun isAndroid13OrAbove() = sdk >= Build.VERSION_CODES.TIRAMISU
    @JvmStatic fun isAtLeastU() = sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    /**
     * M is API 23, so this is false only on API 22 and below.
     */
    @JvmStatic fun isRuntimePermissionSupported() = sdk >= Build.VERSION_CODES.M
}
