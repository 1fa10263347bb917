/*
 * Hosts MediaDetailFragment and hands it the bundle given to createFragment. The fragment is added
 * only on a fresh start, not when savedInstanceState is non-null.
 */
package com.fenvaro.photos.gallery.detail

import android.os.Bundle

import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment

import sweet.selfie.beauty.camera.ar.R

class LibMediaDetailActivity : BaseDetailActivity() {

    override fun createFragment(bundle: Bundle?): BaseDetailFragment {
        val fragment = MediaDetailFragment()
        // Uses the passed bundle as arguments, unlike the other hosts, which use the intent
        // extras.
        fragment.arguments = bundle
        return fragment
    }

    override fun applyTheme(isDarkTheme: Boolean) {
        setTheme(if (isDarkTheme) R.style.CGallery_Lib_Media_Detail_Dark else R.style.CGallery_Lib_Media_Detail_Light)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            addDetailFragment()
        }
    }
}
