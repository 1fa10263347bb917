/*
 * Sets the adapter's editMode to 0 and redraws every row; does nothing when stickerAdapter is
 * null.
 */
package com.faceunity.fu_ui.view.sticker

class ResetAdapterSelectionLambda(private val fragment: BaseStickerListFragment) : () -> Unit {
    override fun invoke() {
        fragment.stickerAdapter?.apply {
            editMode = 0
            notifyDataSetChanged()
        }
    }
}
