/*
 * When invoked, posts a timed event with the fourth tool layout's id and 200 to the view's
 * viewMode.
 */
package com.faceunity.fu_ui.widget.camera

import androidx.constraintlayout.widget.ConstraintLayout

class CameraCenterFourthAnimation(private val view: CameraCenterView):() -> Unit{
    override fun invoke() {
        view.viewMode.postTimedEvent((view.binding.fourthToolLayout as ConstraintLayout).id,200)
    }
}
