/*
 * When invoked, posts a timed event with the second tool layout's id and 200 to the view's
 * viewMode.
 */
package com.faceunity.fu_ui.widget.camera

import androidx.constraintlayout.widget.ConstraintLayout

class CameraCenterSecondAnimation(private val view: CameraCenterView):() -> Unit{
    override fun invoke() {
        view.viewMode.postTimedEvent((view.binding.secondToolLayout as ConstraintLayout).id,200)
    }
}
