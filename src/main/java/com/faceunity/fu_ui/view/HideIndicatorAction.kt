/*
 * Function object that stops any running animation on the sticker description view, then hides it
 * completely.
 */
package com.faceunity.fu_ui.view

import android.view.View

class HideIndicatorAction(private val owner: CameraFragment) : () -> Unit {
    override fun invoke() {
        owner.binding.stickerDescriptionView.clearAnimation()
        owner.binding.stickerDescriptionView.visibility = View.GONE
    }
}
