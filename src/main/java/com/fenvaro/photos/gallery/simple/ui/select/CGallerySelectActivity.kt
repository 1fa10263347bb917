/*
 * Hosts the album picker. onCreate picks the theme, applies the stored orientation and copies the
 * intent extras into the fragment arguments, rewriting them for an ACTION_PICK request. It then
 * adds an AlbumFragment on first creation. The nested "args-select-bundle" is kept in selectBundle
 * and later steers loadMedia, which may start an AI-effect check, and onBackPressed, which may
 * return to HomeActivity. A MediaItem handed back on reenter is forwarded over EventBus.
 */
package com.fenvaro.photos.gallery.simple.ui.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.base.BaseGalleryActivity
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumFragment
import com.faceunity.camera4.AiEffectCheckCoroutine
import com.faceunity.camera4.view.HomeActivity
import com.google.android.gms.internal.consent_sdk.z_2
import app.event.ActivityReenterEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import prefs.SharePreferenceManager
import sweet.selfie.beauty.camera.ar.R
import java.lang.ref.WeakReference
import kotlin.jvm.internal.j_2

class CGallerySelectActivity : BaseGalleryActivity() {
    /**
     * Null until onCreate reads it; loadMedia and onBackPressed treat null as no flag set.
     */
    var selectBundle: Bundle? = null
    override fun loadMedia() {
        super.loadMedia()
        val bundle = selectBundle
        if (z_2.i() != null) {
            val activityRef = WeakReference<Activity>(this)
            // The check runs on Dispatchers.Default, off the main thread, and only when the select
            // bundle sets key_is_ai_effect to true.
            if (bundle != null && bundle.getBoolean("key_is_ai_effect")) {
                activityRef.get()?.let { context ->
                    CoroutineScope(Dispatchers.Default).launch { AiEffectCheckCoroutine(context, bundle).run() }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Whenever extras exist they decide: extras without the key give false, not the stored
        // theme. Only null extras fall back to the theme helper.
        val isDark = intent.extras?.let {
            it.getBoolean("args-dark-theme")
        } ?: DetailHelper.getThemeHelper(this).isDarkTheme()

        val themeHelper = DetailHelper.getThemeHelper(this)
        if (isDark) {
            themeHelper.type = 1
        }
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        setTheme(if (isDark) {
            R.style.CGallery_Select_Dark
        } else {
            R.style.CGallery_Select_Light
        })
        j_2.n(this, isDark, 0, false, 30)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)

        val sp = SharePreferenceManager.getInstance(this).sharedPreferences
        val screenFlip = sp.getInt("key_screen_flip", -1)
        applyOrientation(screenFlip)
        val action = intent.action
        selectBundle = intent.extras?.getBundle("args-select-bundle")
        // A copy of the extras becomes the fragment arguments, so the puts below leave the intent
        // unchanged.
        val bundle = intent.extras?.let { Bundle(it) } ?: Bundle()

        action?.let {
            if (TextUtils.equals(Intent.ACTION_PICK, intent.action)) {
                bundle.putInt("args-media-type", when (intent.type) {
                    "image/*" -> 2
                    "video/*" -> 4
                    else -> 1
                })
                // Writes back the current value, so an absent key is stored as false.
                bundle.putBoolean("args-filter-out-gif", bundle.getBoolean("args-filter-out-gif"))
                bundle.putBoolean("args-finish-activity", true)
                if (intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                    bundle.putInt("args-max-select-count", 10)
                } else {
                    bundle.putInt("args-max-select-count", 1)
                }
            }
        }

        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            j_2.a(
                this,
                AlbumFragment().apply { arguments = bundle },
                R.id.select_container,
                AlbumFragment::class.java.simpleName,
                false,
                false
            )
        }
        checkAndRequestPermissions()
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The class loader is set before reading so that MediaItem can be unparcelled.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val item = data.getParcelableExtra<MediaItem>("key-result-shared")
            val source = data.getStringExtra("args-from-fragment")
            // No event is posted without an item; source may be null.
            item?.apply {
                EventBus.getDefault().post(ActivityReenterEvent(item, source))
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onBackPressed() {
        // The result is set before super, which may finish the activity; a result set after
        // finishing is not delivered.
        setResult(RESULT_CANCELED, Intent())
        super.onBackPressed()
        val bundle = selectBundle
        if (z_2.i() != null) {
            val activityRef = WeakReference<Activity>(this)
            if (bundle != null && bundle.getBoolean("key_select_activity_custom_back")) {
                activityRef.get()?.also { context ->
                    Intent(
                        context,
                        HomeActivity::class.java,
                    ).apply {
                        // CLEAR_TOP reuses an existing HomeActivity in the task and closes the
                        // activities above it.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        context.startActivity(this)
                    }
                }
            }
        }
    }
}
