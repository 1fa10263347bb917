/*
 * Suspends while feeding the center view's viewMode state into a CenterViewStateCollector built
 * with 0.
 */
package com.faceunity.fu_ui.widget.camera

class CameraCenterViewModeCollector(private val view: CameraCenterView) {
    suspend fun collect() {
        view.viewMode.state.collect(CenterViewStateCollector(view, 0))
    }
}
