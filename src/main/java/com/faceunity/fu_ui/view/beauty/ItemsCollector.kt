package com.faceunity.fu_ui.view.beauty

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

class ItemsCollector(val fragment: BeautyFragment) {
    /**
     * Suspends until selection completes or the fragment drops below CREATED.
     */
    suspend fun collect() {
        fragment.viewModel.selection.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.CREATED
        ).collect { state -> fragment.debug { "itemState" } }
    }
}
