/*
 * A selection detail screen that is always dark. It passes a maximum selection count to its
 * fragment and keeps one screen orientation setting across recreations.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.os.Bundle
import prefs.SharePreferenceManager
import sweet.selfie.beauty.camera.ar.R

class SelectDetailActivity : BaseDetailActivity() {
    override fun createFragment(bundle: Bundle?): BaseDetailFragment {
        return SelectDetailFragment().apply {
            // Stays 9 when the bundle is null or lacks the key.
            var n = 9
            bundle?.let {
                n = it.getInt("args-max-select-count", 9)
            }
            maxSelectCount = n
            arguments = bundle
        }
    }

    override fun isDarkTheme(): Boolean {
        return true
    }

    override fun applyTheme(dark: Boolean) {
        setTheme(if (dark) R.style.CGallery_Select_Detail_Dark else R.style.CGallery_Select_Detail_Light)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; on recreation the manager restores the fragment.
        if (savedInstanceState == null) {
            addDetailFragment()
        }
        setStatusBar(true)
        val screenFlip: Int
        if (savedInstanceState == null) {
            // Store the screen flip setting in effect on first launch so a recreated activity reuses it
            screenFlip = SharePreferenceManager.getStorageInstance(this).sharedPreferences.getInt("key_screen_flip", -1)
            val editor = SharePreferenceManager.getStorageInstance(this).sharedPreferences.edit()
            editor.putInt("key-detail-screen-flip", screenFlip)
            editor.apply()
        } else {
            // On recreation the stored copy is read, so later changes to "key_screen_flip" do not
            // apply here; it is -1 if never stored.
            screenFlip = SharePreferenceManager.getStorageInstance(this).sharedPreferences.getInt("key-detail-screen-flip", -1)
        }
        applyOrientation(screenFlip)
    }
}
