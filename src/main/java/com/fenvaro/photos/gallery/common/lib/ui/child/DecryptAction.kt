package com.fenvaro.photos.gallery.common.lib.ui.child

import sweet.selfie.beauty.camera.ar.R

internal class DecryptAction(
    private val fragment: PrivateChildFragment
) : Function0<Unit> {

    /**
     * The dialog is shown before decrypting starts. privateCallback receives the result for the
     * current selection.
     */
    override fun invoke() {
        fragment.progressDialog.show(R.string.cgallery_private_decrypting)
        val mediaItems = fragment.selectedItems
        fragment.viewModel.decryptMediaItems(mediaItems, fragment.privateCallback)
    }
}
