/*
 * When invoked, posts an empty event to the center view's viewMode through BeautyViewModel.
 */
package com.faceunity.fu_ui.widget.camera

import com.faceunity.fu_ui.view.BeautyViewModel

class CameraCenterResetThird(private val view: CameraCenterView):() -> Unit{
    override fun invoke() {
        BeautyViewModel.postEmptyEvent(view.viewMode)
    }
}
