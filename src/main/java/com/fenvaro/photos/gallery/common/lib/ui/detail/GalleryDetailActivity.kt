package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.os.Bundle
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import sweet.selfie.beauty.camera.ar.R

/** Default viewer of the gallery grids (DetailActivityProvider): hosts a GalleryDetailFragment. */
class GalleryDetailActivity : BaseDetailActivity() {

    override fun createFragment(savedInstanceState: Bundle?): BaseDetailFragment =
        GalleryDetailFragment().apply { arguments = intent?.extras }

    override fun applyTheme(dark: Boolean) {
        setTheme(if (dark) R.style.CGallery_Detail_Dark else R.style.CGallery_Detail_Light)
    }

    /** Whether the window draws in the dark style; the fragment restyles the system bars with it. */
    fun contentRoot(): Boolean = isDarkTheme()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            addDetailFragment()
        }
    }
}
