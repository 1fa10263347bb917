/*
 * Suspends while collecting the viewMode state into a kind-0 CameraToolBarFlowCollector.
 */
package com.faceunity.fu_ui.widget.camera

class ToolBarViewModeCollector(private val toolBar: CameraToolBarView) {
    suspend fun collect() {
        toolBar.viewMode.state.collect(CameraToolBarFlowCollector(toolBar, 0))
    }
}
