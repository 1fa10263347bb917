/*
 * When invoked, posts a timed event with the third tool layout's id and 200 to the view's
 * viewMode.
 */
package com.faceunity.fu_ui.widget.camera

import androidx.constraintlayout.widget.ConstraintLayout

class CameraCenterThirdAnimation(private val view: CameraCenterView):() -> Unit{
    override fun invoke() {
        view.viewMode.postTimedEvent((view.binding.thirdToolLayout as ConstraintLayout).id,200)
    }
}
