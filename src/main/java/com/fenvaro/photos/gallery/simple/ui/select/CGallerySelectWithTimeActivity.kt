/*
 * Hosts an AlbumSelectFragment. onCreate chooses the theme, passes the intent extras unchanged as
 * fragment arguments, adds the fragment on first creation and requests permissions.
 * onActivityReenter forwards a returned MediaItem over EventBus, as CGallerySelectActivity does.
 */
package com.fenvaro.photos.gallery.simple.ui.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.base.BaseGalleryActivity
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumSelectFragment
import app.event.ActivityReenterEvent
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.j_2
import sweet.selfie.beauty.camera.ar.R

class CGallerySelectWithTimeActivity : BaseGalleryActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // An empty bundle when there are no extras, so the reads below yield false.
        val extras = intent.extras ?: Bundle()

        DetailHelper.getThemeHelper(this).apply {
            if (extras.getBoolean("args-dark-theme")) {
                type = 1
            }
        }

        // Unlike CGallerySelectActivity, the extra can only switch dark on. isDark then comes from
        // the helper, so a stored dark theme applies even when the extra is false.
        val isDark = DetailHelper.getThemeHelper(this).isDarkTheme()

        setTheme(if (isDark) {
            R.style.CGallery_Select_With_Time_Dark
        } else {
            R.style.CGallery_Select_With_Time_Light
        })
        j_2.n(this, isDark, 0, false, 30)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)

        // Only on first creation, so a restored fragment is not added twice.
        if (savedInstanceState == null) {
            j_2.a(
                this,
                AlbumSelectFragment().apply { arguments = extras },
                R.id.select_container,
                AlbumSelectFragment::class.java.simpleName,
                false,
                false
            )
        }

        checkAndRequestPermissions()
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val item = data.getParcelableExtra<MediaItem>("key-result-shared")
            val source = data.getStringExtra("args-from-fragment")
            item?.apply {
                EventBus.getDefault().post(ActivityReenterEvent(item, source))
            }
        }
        super.onActivityReenter(resultCode, data)
    }
}
