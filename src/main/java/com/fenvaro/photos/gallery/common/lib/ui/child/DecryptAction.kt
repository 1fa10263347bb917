/*
 * Shows the private fragment's progress dialog with the decrypting title, then asks the view model
 * to decrypt the current selection, reporting through privateCallback.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

import com.fenvaro.photos.gallery.common.lib.viewmodel.decryptMediaItems
import sweet.selfie.beauty.camera.ar.R

internal class DecryptAction(
    private val fragment: PrivateChildFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.progressDialog.setTitleText(R.string.cgallery_private_decrypting)
        fragment.progressDialog.show()
        val mediaItems = fragment.selectedItems
        fragment.viewModel.decryptMediaItems(mediaItems, fragment.privateCallback)
    }
}
