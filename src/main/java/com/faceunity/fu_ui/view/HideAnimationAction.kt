/*
 * Stops any running animation on the EditFragment's sticker description view and removes that view
 * from layout.
 */
package com.faceunity.fu_ui.view

import android.view.View

class HideAnimationAction(
    private val fragment: EditFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.stickerDescriptionView.clearAnimation()
        fragment.binding.stickerDescriptionView.visibility = View.GONE
    }
}
