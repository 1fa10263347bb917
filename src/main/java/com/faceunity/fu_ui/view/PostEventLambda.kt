/*
 * Emits a new DelayItem without suspending; the tryEmit result is ignored.
 */
package com.faceunity.fu_ui.view

private class PostEventLambda(private val fragment: CameraFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.events.tryEmit(DelayItem())
    }
}
