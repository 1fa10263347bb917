/*
 * Snapshots the recycle-bin selection into selectedItems2, shows a progress dialog with the
 * restore title, and asks the view model to restore that snapshot.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

import com.fenvaro.photos.gallery.common.lib.viewmodel.restoreMediaItems
import sweet.selfie.beauty.camera.ar.R

internal class RestorePhotosAction(
    private val fragment: RecycleBinChildFragment
) : Function0<Unit> {

    override fun invoke() {
        // Clearing first keeps items from an earlier action out of the copy.
        fragment.selectedItems2.clear()
        fragment.selectedItems2.addAll(fragment.selectedItems)
        fragment.progressDialog.setTitleText(R.string.other_project_photos_selection_cabmode_menu_restore_photo)
        fragment.progressDialog.show()
        fragment.viewModel.restoreMediaItems(
            fragment.selectedItems2
        )
    }
}
