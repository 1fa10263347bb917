/*
 * Transaction step that replaces the container's content with the album fragment's picker list and
 * records the change on the back stack.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import androidx.fragment.app.FragmentTransaction
import sweet.selfie.beauty.camera.ar.R.ViewIds

class AddPickerListFragmentAction(
    private val fragment: AlbumPickerFragment,
) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.replace(ViewIds.container, fragment.mPickerListFragment, null)
        // The entry is named after MediaPickerFragment, so a named pop can find it.
        transaction.addToBackStack(MediaPickerFragment::class.java.simpleName)
    }
}
