package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.FragmentTransaction
import sweet.selfie.beauty.camera.ar.R

class SelectListFragmentAdder(private val fragment: AlbumFragment) : Function1<FragmentTransaction, Unit> {
    override fun invoke(addFragment: FragmentTransaction) {
        // selectListFragment is read when the transaction is built, so it must already be set.
        addFragment.add(R.id.select_list_container, fragment.selectListFragment, null)
    }
}
