/*
 * Stores an attached MediaSelectFragment as the fragment's selectListFragment; any other fragment
 * leaves the field unchanged.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.Fragment

class SelectWithTimeListAttachListener(private val fragment: AlbumSelectFragment) :
    Function1<Fragment, Unit> {
    override fun invoke(it: Fragment) {
        if (it is MediaSelectFragment) {
            fragment.selectListFragment = it
        }
    }
}
