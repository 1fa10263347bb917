package com.faceunity.fu_ui.view.beauty

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

class ItemsCollector(val fragment: BeautyFragment) {
    /**
     * Suspends until selection completes or the fragment drops below CREATED. The editor's bottom tabs' IntPairItem
     * switches the panel's list, as in the camera.
     */
    suspend fun collect() {
        fragment.viewModel.selection.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.CREATED
        ).collect(StateCollector(fragment, 2))
    }
}
