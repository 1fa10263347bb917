/*
 * Serves as the base activity for gallery screens that share one SimpleGalleryViewModel, handling
 * the storage and media permission flow, orientation and fullscreen window flags. onCreate sets up
 * gallery data in the background when read permission is already held, reads the full-screen
 * extra, and starts two collectors. One collector applies orientation values from the view model
 * while the activity is resumed. The other requests read permissions with code 21 whenever the
 * view model emits a request. Results come back under codes 18, 19 and 21, and a return from the
 * settings screen comes back as code 20; the granting paths initialize the gallery and call
 * loadMedia, which subclasses may override.
 */
package com.fenvaro.photos.gallery.simple.base

import androidx.core.app.ActivityCompat as ActivityPermissionHelper
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvaro.photos.util.ApiLevelUtil
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.simple.GalleryInitializer
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleGalleryViewModel
import androidx.core.content.ContextCompat as ContextPermissionHelper
import app.holder.SourceHolder
import app.mediadetail.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionUtils
import prefs.SharePreferenceManager
import sweet.selfie.beauty.camera.ar.R

/**
 * Subclasses inherit the permission handling unchanged because onRequestPermissionsResult is
 * final, so they change behaviour through loadMedia and isPickerMode.
 */
abstract class BaseGalleryActivity : AppCompatActivity() {

    /**
     * Set from the "key-full-screen" extra in onCreate and read in onStart; it stays false when
     * there are no extras or the key is absent.
     */
    var fullScreen = false

    /**
     * Activity-scoped via viewModels(); its orientationFlow feeds applyOrientation and each
     * permissionRequests emission triggers a code-21 request.
     */
    val galleryViewModel: SimpleGalleryViewModel by viewModels()

    /** Whether the navigation bar takes the light/dark style with the status bar (j_2.n's navigation flag). */
    val systemBarColor = true

    /** Picker screens return a result instead of opening items. */
    open fun isPickerMode() = false

    /**
     * API 26 rejects a fixed orientation on translucent or floating activities during
     * Activity.onCreate, so fixOrientation runs first on that release only.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            fixOrientation()
        }
        super.onCreate(savedInstanceState)
        // The gallery data manager is constructed only when read permission is already held, on
        // the IO dispatcher so the work stays off the main thread; lifecycleScope cancels it with
        // the activity.
        if (PermissionUtils.hasReadPermission(this, true)) {
            lifecycleScope.launch(Dispatchers.Default) {
                withContext(Dispatchers.IO) {
                    GalleryManagerInitializer(applicationContext)
                }
            }
        }
        intent?.extras?.let {
            fullScreen = it.getBoolean("key-full-screen")
        }
        // repeatOnLifecycle(RESUMED) restarts collection on every resume and cancels it on pause,
        // so orientation values are only applied while the activity is in the foreground.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                galleryViewModel.orientationFlow.collect {
                    applyOrientation(it)
                }
            }
        }
        lifecycleScope.launch {
            // Each emission triggers a request with code 21 whatever its value, and this collector
            // runs for the whole lifecycleScope rather than only while resumed.
            galleryViewModel.permissionRequests.collect {
                ActivityPermissionHelper.requestPermissions(this@BaseGalleryActivity, PermissionUtils.getReadPermissions(), 21)
            }
        }
    }

    // Clears the fixed orientation of a translucent or floating activity on API 26.
    @SuppressLint("DiscouragedPrivateApi")
    private fun fixOrientation() {
        // Stays false if any reflective lookup throws, and in that case the activity's orientation
        // is left as declared.
        var result = false
        try {
            // Loads the internal Window styleable array and resolves the theme's window attributes
            // with it, which is the input isTranslucentOrFloating takes.
            val style =
                Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
            val t = obtainStyledAttributes(style)
            try {
                // isTranslucentOrFloating is static, hence the invoke with a null receiver.
                val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                result = m.invoke(null, t) as Boolean
                m.isAccessible = false
            } finally {
                // Recycled in finally so the TypedArray is released even when the reflective call
                // throws.
                t.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (result) {
            try {
                // Writing SCREEN_ORIENTATION_UNSPECIFIED into this activity's ActivityInfo removes
                // the fixed orientation before super.onCreate checks it.
                val f = Activity::class.java.getDeclaredField("mActivityInfo")
                f.isAccessible = true
                val o = f.get(this) as ActivityInfo
                o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                f.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 0 locks to portrait, 2 follows the user's rotation, anything else re-applies the current orientation.
    fun applyOrientation(flag: Int) {
        // Skipped on API 26 so the unspecified orientation set by fixOrientation stays in place.
        // Example: flag 0 gives SCREEN_ORIENTATION_PORTRAIT, flag 2 gives SCREEN_ORIENTATION_USER,
        // and flag 1 reassigns requestedOrientation to itself, leaving it unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = when (flag) {
                0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                2 -> ActivityInfo.SCREEN_ORIENTATION_USER
                else -> requestedOrientation
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20: returning from the app details settings screen
        if (requestCode == 20) {
            // When this returns true, checkAndRequestPermissions has already called loadMedia; the
            // gallery is then initialized and loadMedia is called again.
            val hasPermission = checkAndRequestPermissions()
            if (hasPermission) {
                GalleryInitializer.initialize(
                    GalleryInitializer.lock.getGalleryInstance(),
                    this
                )
                loadMedia()
            }
        }
    }

    /**
     * Codes handled: 18 from checkAndRequestPermissions below Android 13, 19 for
     * ACCESS_MEDIA_LOCATION, and 21 from the view model flow and the Android 13+ path. Other codes
     * are ignored.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // 18: storage permissions
            18 -> {
                // Denials are split by rationale. If the system would still show a rationale, the
                // user can be asked again in the app. Otherwise, for example after "don't ask
                // again", only the settings screen can grant the permission.
                val needSettingPermissions: MutableList<String> = mutableListOf()
                val rationalePermissions: MutableList<String> = mutableListOf()
                for (i in grantResults.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityPermissionHelper.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            rationalePermissions.add(permissions[i])
                        } else {
                            needSettingPermissions.add(permissions[i])
                        }
                    }
                }
                // The settings case takes precedence when both lists are non-empty. The dialog
                // cannot be cancelled, and its action opens this app's details settings with code
                // 20 so that onActivityResult rechecks on return.
                if (needSettingPermissions.isNotEmpty()) {
                    ConfirmDialog(this, 0).apply {
                        setContentText(R.string.fenvaro_permission_read_external_storage)
                        setCancelable(false)
                        listener = SourceHolder({
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivityForResult(intent, 20)
                        }, 0)
                        show()
                    }
                } else if (rationalePermissions.isNotEmpty() || grantResults.isEmpty()) {
                    ConfirmDialog(this, 0).apply {
                        setContentText(R.string.fenvaro_permission_read_external_storage)
                        setCancelable(false)
                        listener = SourceHolder({
                            checkAndRequestPermissions()
                            Unit
                        }, 0)
                        show()
                    }
                } else {
                    // Every requested permission was granted. On API 29+ ACCESS_MEDIA_LOCATION is
                    // requested next with code 19, and that handler does the initialization; below
                    // 29 initialization happens here.
                    var allGrant = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val addPermissions: MutableList<String> = mutableListOf()
                        addPermissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
                        if (addPermissions.isNotEmpty()) {
                            ActivityPermissionHelper.requestPermissions(
                                this,
                                addPermissions.toTypedArray(),
                                19
                            )
                            allGrant = false
                        }
                    }
                    if (allGrant) {
                        GalleryInitializer.initialize(
                            GalleryInitializer.lock.getGalleryInstance(),
                            this
                        )
                        loadMedia()
                    }
                }
            }
            // 19: media location permission
            19 -> {
                // Initializes and loads whether or not ACCESS_MEDIA_LOCATION was granted.
                GalleryInitializer.initialize(
                    GalleryInitializer.lock.getGalleryInstance(),
                    this
                )
                loadMedia()
            }
            // 21: media permissions
            21 -> {
                // Covers the case where neither full image nor full video access is held. On API
                // 34+ partial access through READ_MEDIA_VISUAL_USER_SELECTED is still enough to
                // load.
                if (ContextPermissionHelper.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED
                    && ContextPermissionHelper.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        && ContextPermissionHelper.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        GalleryInitializer.initialize(
                            GalleryInitializer.lock.getGalleryInstance(),
                            this
                        )
                        loadMedia()
                    } else {
                        // Counts denials that could still show a rationale; the preference flag is
                        // written only when every result is such a denial. Example: three results,
                        // all denied with rationale, gives denyNum 3 == size. Any grant, or any
                        // denial without a rationale, leaves the flag unset.
                        var denyNum = 0
                        for (i in grantResults.indices) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityPermissionHelper.shouldShowRequestPermissionRationale(this, permissions[i])) {
                                    denyNum++
                                }
                            }
                        }
                        if (denyNum > 0 && denyNum == grantResults.size) {
                            SharePreferenceManager.getInstance(this).preferences.edit()
                                .putBoolean("key-permission-denied", true)
                                .apply()
                        }
                    }
                } else {
                    // Either images or video access is granted, which is enough to initialize and
                    // load.
                    GalleryInitializer.initialize(
                        GalleryInitializer.lock.getGalleryInstance(),
                        this
                    )
                    loadMedia()
                }
            }
            else -> {}
        }
    }

    /**
     * Subclasses override this to add work; the base version only asks the view model to load.
     */
    open fun loadMedia() {
        galleryViewModel.loadMedia()
    }

    override fun onStart() {
        super.onStart()
        // Re-evaluated on every start, so a rotation picks up the right flag. Landscape hides the
        // status bar and portrait clears the flag; fullScreen then re-adds it in either
        // orientation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Screens other than BaseDetailActivity pad the decor view by the status bar height so
            // content starts below where the bar would be; if the system dimen is not found the
            // padding is 0.
            if (this !is com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity) {
                var statusHeight = 0
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    statusHeight = resources.getDimensionPixelSize(resourceId)
                }
                window?.decorView?.setPadding(
                    0, statusHeight, 0, 0
                )
            }
        }
    }

    /**
     * Returns true only when read access is already complete, and in that case also calls
     * loadMedia. False means a request is in flight and its answer arrives in
     * onRequestPermissionsResult.
     */
    fun checkAndRequestPermissions(): Boolean {
        val hasReadPermission = when {
            ApiLevelUtil.isAndroid13OrAbove() -> {
                PermissionUtils.hasReadPermission(this, true)
            }
            else -> {
                // Below Android 13, only the read permissions not yet granted are requested, with
                // code 18.
                val addPermissions: MutableList<String> = mutableListOf()
                for (permission in PermissionUtils.getReadPermissions()) {
                    if (ContextPermissionHelper.checkSelfPermission(
                            this,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        addPermissions.add(permission)
                    }
                }
                if (addPermissions.isNotEmpty()) {
                    ActivityPermissionHelper.requestPermissions(this, addPermissions.toTypedArray(), 18)
                    false
                } else {
                    // With everything granted, API 29+ still returns false because
                    // ACCESS_MEDIA_LOCATION is requested with code 19, so loading waits for that
                    // result; below 29 it returns true.
                    var allGrant = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val addWritePermissions: MutableList<String> = mutableListOf()
                        addWritePermissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
                        if (addWritePermissions.isNotEmpty()) {
                            ActivityPermissionHelper.requestPermissions(
                                this,
                                addWritePermissions.toTypedArray(),
                                19
                            )
                            allGrant = false
                        }
                    }
                    allGrant
                }
            }
        }
        if (hasReadPermission) {
            loadMedia()
        } else if (ApiLevelUtil.isAndroid13OrAbove()) {
            // On Android 13+ without access, image, video and user-selected visual media
            // permissions are requested together with code 21 through the activity's own
            // requestPermissions.
            val permissions: Array<String> = if (ApiLevelUtil.isAndroid13OrAbove()) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else if (ApiLevelUtil.isAndroid11OrAbove()) {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            requestPermissions(permissions, 21)
        }
        return hasReadPermission
    }

}
