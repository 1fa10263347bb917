/*
 * Suspends while collecting MmkvStore.sharedFlow into a kind-2 CameraToolBarFlowCollector for
 * setting-key changes.
 */
package com.faceunity.fu_ui.widget.camera

import app.config.MmkvStore

class ToolBarSettingsFlowCollector(private val toolBar: CameraToolBarView) {
    suspend fun collect() {
        MmkvStore.sharedFlow.collect(CameraToolBarFlowCollector(toolBar, 2))
    }
}
