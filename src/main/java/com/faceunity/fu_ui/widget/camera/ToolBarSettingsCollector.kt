/*
 * Suspends while collecting the viewMode's publicState into a kind-1 CameraToolBarFlowCollector.
 */
package com.faceunity.fu_ui.widget.camera

class ToolBarSettingsCollector(private val toolBar: CameraToolBarView) {
    suspend fun collect() {
        toolBar.viewMode.publicState.collect(CameraToolBarFlowCollector(toolBar, 1))
    }
}
