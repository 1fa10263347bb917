/*
 * Suspends 100 ms without blocking, then posts an empty view-model event.
 */
package com.faceunity.fu_ui.view

private suspend fun runDelayedAction(fragment: CameraFragment) {
    kotlinx.coroutines.delay(100L)
    BeautyViewModel.postEmptyEvent(fragment.viewModel)
}
