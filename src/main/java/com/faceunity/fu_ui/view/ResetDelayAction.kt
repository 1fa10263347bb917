/*
 * Invoking it makes the CameraFragment's view model emit a duration of 400.
 */
package com.faceunity.fu_ui.view

internal class ResetDelayAction(private val shootController: CameraFragment) :
    () -> Unit {
    override fun invoke() {
        shootController.viewModel.emitDuration(400L)
    }
}
