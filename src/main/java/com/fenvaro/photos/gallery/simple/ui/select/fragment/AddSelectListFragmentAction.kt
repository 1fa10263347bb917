package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.FragmentTransaction
import sweet.selfie.beauty.camera.ar.R

/**
 * add_select_list_action fragment
 */
internal class AddSelectListFragmentAction(private val fragment: AlbumSelectFragment) :
    Function1<FragmentTransaction, Unit> {
    /**
     * Adds the owner's selectListFragment into select_list_container with no tag. The parameter
     * shadows the field.
     */
    override fun invoke(fragment: FragmentTransaction) {
        fragment.add(R.id.select_list_container, this.fragment.selectListFragment, null)
    }
}
