/*
 * Hosts one CutoutChildrenFragment, themed light or dark, and routes results to it. The fragment
 * is built from the launching intent's extras, so with no extras none is created and the lateinit
 * field stays unset. Activity results are forwarded to the fragment. A successful reenter that
 * carries a media item is posted on the default EventBus.
 */
package com.fenvaro.photos.gallery.simple.ui.children

import android.content.Intent
import android.os.Bundle
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.base.BaseGalleryActivity
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import app.event.ActivityReenterEvent
import kotlin.jvm.internal.j_2
import sweet.selfie.beauty.camera.ar.R

class CutoutAlbumChildrenActivity : BaseGalleryActivity() {
    lateinit var mChildrenFragment: CutoutChildrenFragment
    override fun onActivityReenter(resultCode: Int, data: Intent?) {

        // The class loader is set first so the MediaItem parcelable extra can be unmarshalled; a
        // reenter is posted only when it succeeded and carries data.
        if (resultCode == RESULT_OK && data != null) {
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val mediaItem = data.getParcelableExtra<MediaItem>("key-result-shared")
            val fromFragment = data.getStringExtra("args-from-fragment")
            mediaItem?.let {
                org.greenrobot.eventbus.EventBus.getDefault()
                    .post(ActivityReenterEvent(mediaItem, fromFragment))
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This throws if onCreate set no fragment, for example when the intent had no extras.
        mChildrenFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Zero ids disable the enter animation.
        overridePendingTransition(
            0, 0
        )

        val             night =  DetailHelper
            .getThemeHelper(this)
            .isDarkMode()
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(
            if (night) R.style.CGallery_Cutout_Children_Night
            else R.style.CGallery_Cutout_Children_Light
        )
        setContentView(R.layout.activity_album_children)
        j_2.n(this, night, 0, false, 30)

        val bundle = intent.extras
        if (bundle != null) {
            val fragmentManager = supportFragmentManager
            // After a recreation the restored fragment is kept (its saved state and the results it waits for reach it).
            val restored = fragmentManager.findFragmentById(R.id.fragment_container)
            if (savedInstanceState != null && restored is CutoutChildrenFragment) {
                mChildrenFragment = restored
                return
            }
            mChildrenFragment = CutoutChildrenFragment()
            mChildrenFragment.arguments = bundle
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, mChildrenFragment, null)
            transaction.commit()
        }


    }
}
