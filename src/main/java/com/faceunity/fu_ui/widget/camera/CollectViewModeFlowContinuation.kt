/*
 * Suspending block that collects the view's view-mode public state flow into a
 * CameraBottomFlowCollector built with the view and 1, suspending until collection completes or is
 * cancelled.
 */
package com.faceunity.fu_ui.widget.camera

import kotlinx.coroutines.CoroutineScope

internal class CollectViewModeFlowContinuation(private val view: CameraBottomView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = CameraBottomFlowCollector(view, 1)
        view.viewMode.publicState.collect(collector)
    }
}
