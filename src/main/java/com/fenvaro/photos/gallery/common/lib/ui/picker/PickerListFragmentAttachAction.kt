/*
 * Attach listener that, when a MediaPickerFragment attaches, stores it as the album fragment's
 * picker list and copies the current selection into it; other children are ignored.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import androidx.fragment.app.Fragment

class PickerListFragmentAttachAction(
    private val fragment: AlbumPickerFragment,
) : (Fragment) -> Unit {
    override fun invoke(child: Fragment) {
        if (child is MediaPickerFragment) {
            fragment.mPickerListFragment = child
            val mSelectedItems = fragment.selectedItems
            val selectedItems = child.selectedItems
            selectedItems.clear()
            selectedItems.addAll(mSelectedItems)
        }
    }
}
