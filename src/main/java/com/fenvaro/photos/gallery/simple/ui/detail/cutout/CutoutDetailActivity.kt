/*
 * Hosts the cutout detail screen and hands its launch arguments to a CutoutDetailFragment, picks a
 * dark or light cutout style, and forwards activity results to that fragment. The fragment is
 * added only on first creation, so a recreated activity does not stack a second fragment over the
 * one restored from saved state.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout

import android.content.Intent
import android.os.Bundle
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import sweet.selfie.beauty.camera.ar.R

class CutoutDetailActivity : BaseDetailActivity() {

    override fun createFragment(arguments: Bundle?): BaseDetailFragment {
        return CutoutDetailFragment().apply {
            this.arguments = arguments
            // This is only a starting value: the fragment's onCreate replaces it with the bundle's
            // key-file-source-type entry whenever arguments exist, and a missing key also reads as
            // 0.
            fileSourceType = CutoutDetailFragment.NONE_CODE
        }
    }

    override fun applyTheme(isColorfulTheme: Boolean) {
        setTheme(
            if (isColorfulTheme) {
                R.style.CGallery_Cutout_Detail_Dark
            } else {
                R.style.CGallery_Cutout_Detail_Light
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment finishes confirmed delete and rename requests here.
        detailFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            addDetailFragment()
        }
    }
}
