/*
 * Copies the recycle-bin fragment's selection into selectedItems2, shows a deleting progress
 * dialog, and asks the view model to delete that copy.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

import com.fenvaro.photos.gallery.common.lib.viewmodel.deleteMediaItems
import sweet.selfie.beauty.camera.ar.R

internal class DeleteConfirmAction(
    private val fragment: RecycleBinChildFragment
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // p1 is not read; onActivityResult later works from this same copy.
        fragment.selectedItems2.clear()
        fragment.selectedItems2.addAll(fragment.selectedItems)
        fragment.progressDialog.setTitleText(R.string.fenvaro_waiting_deleting)
        fragment.progressDialog.show()
        fragment.viewModel.deleteMediaItems(fragment.selectedItems2)
    }
}
