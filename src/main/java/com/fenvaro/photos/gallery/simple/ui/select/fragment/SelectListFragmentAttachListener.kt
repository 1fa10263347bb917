package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.Fragment

class SelectListFragmentAttachListener(private val fragment: AlbumFragment) :
    Function1<Fragment, Unit> {
    override fun invoke(it: Fragment) {
        // Only a MediaSelectFragment2 is kept as selectListFragment; other attached fragments
        // leave it unchanged.
        if (it is MediaSelectFragment2) {
            fragment.selectListFragment = it
        }
    }
}
