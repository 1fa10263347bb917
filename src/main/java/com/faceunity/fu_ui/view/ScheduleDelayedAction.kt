/*
 * Callable action that asks the camera view model to emit duration 400.
 */
package com.faceunity.fu_ui.view

class ScheduleDelayedAction(private val shootController: CameraFragment) : () -> Unit {
    override fun invoke() {
        shootController.viewModel.emitDuration(400L)
    }
}
