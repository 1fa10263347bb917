/*
 * Each invocation passes 400 to the camera view model's emitDuration.
 */
package com.faceunity.fu_ui.view

internal class RetryDelayAction(private val shootController: CameraFragment) :
    () -> Unit {
    override fun invoke() {
        shootController.viewModel.emitDuration(400L)
    }
}
