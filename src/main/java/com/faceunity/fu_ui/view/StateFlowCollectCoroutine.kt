/*
 * Collects the view model's state with a collector built from both arguments.
 */
package com.faceunity.fu_ui.view

import androidx.work.impl.constraints.k_2

private suspend fun collectState(viewModel: BeautyViewModel2, fragment: CameraFragment) {
    viewModel.state.collect(k_2(1, fragment, viewModel))
}
