/*
 * When invoked, posts a timed event with the first tool layout's id and 200 to the view's
 * viewMode; the cast throws if that binding field is not a ConstraintLayout.
 */
package com.faceunity.fu_ui.widget.camera

import androidx.constraintlayout.widget.ConstraintLayout

class CameraCenterFirstAnimation(private val view: CameraCenterView):() -> Unit{
    override fun invoke() {
        view.viewMode.postTimedEvent((view.binding.firstToolLayout as ConstraintLayout).id,200)
    }
}
