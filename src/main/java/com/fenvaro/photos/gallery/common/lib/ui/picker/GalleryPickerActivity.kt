/*
 * Hosts the picker screen: chooses a dark or light theme, loads the picker layout, places an
 * AlbumPickerFragment carrying the launch extras on first creation, and applies the stored
 * orientation preference. A shared-element return result is forwarded to EventBus subscribers.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.base.BaseGalleryActivity
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import org.greenrobot.eventbus.EventBus
import prefs.SharePreferenceManager
import sweet.selfie.beauty.camera.ar.R
import sweet.selfie.beauty.camera.ar.R.ViewIds
import app.event.ActivityReenterEvent

class GalleryPickerActivity : BaseGalleryActivity() {

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            // The class loader must be set before reading the parcelable extra, or MediaItem
            // cannot be unparcelled.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val mediaItem = data.getParcelableExtra<MediaItem>("key-result-shared")
            val fragmentTag = data.getStringExtra("args-from-fragment")
            // Posts only when a MediaItem came back; the fragment tag may be null.
            mediaItem?.let { EventBus.getDefault().post(ActivityReenterEvent(it, fragmentTag)) }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val helper = DetailHelper.getThemeHelper(this)
        val isDark = helper.isDarkMode()
        // The theme has to be set before super.onCreate so the views inflate with it.
        setTheme(
            if (isDark) {
                sweet.selfie.beauty.camera.ar.R.style.CGallery_Picker_Dark
            } else {
                sweet.selfie.beauty.camera.ar.R.style.CGallery_Picker_Light
            }
        )
        super.onCreate(savedInstanceState)
        kotlin.jvm.internal.j_2.n(this, isDark, 0, false, 30)
        setContentView(R.layout.activity_picker)

        intent.extras?.let {
            val fullscreen = it.getBoolean("key-full-screen", false)
            // Full-screen launches let the container draw behind the system bars; missing extras
            // leave the layout's default.
            findViewById<FrameLayout>(ViewIds.picker_container).fitsSystemWindows = !fullscreen
        }
        // Only on first creation, since after a restore the fragment manager brings back its
        // fragments itself.
        if (savedInstanceState == null) {
            val fragment: Fragment = AlbumPickerFragment()
            fragment.arguments = intent?.extras
            kotlin.jvm.internal.j_2.b(
                this,
                fragment,
                ViewIds.picker_container,
                AlbumPickerFragment::class.java.simpleName,
                16
            )
        }
        // -1 is passed when no preference is stored.
        applyOrientation(
            SharePreferenceManager.getInstance(this).preferences.getInt("key_screen_flip", -1)
        )
    }
}
