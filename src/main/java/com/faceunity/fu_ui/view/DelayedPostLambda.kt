/*
 * Callback that makes the camera view model emit a 400 ms duration.
 */
package com.faceunity.fu_ui.view

private class DelayedPostLambda(private val fragment: CameraFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.emitDuration(400L)
    }
}
