/*
 * Keeps the focus view's mode state collected, handing each value to NoOpFlowCollector.INSTANCE.
 */
package com.faceunity.fu_ui.widget.camera

/**
 * Camera Focus View 数据收集
 */
class FocusViewModeCollector(private val view: CameraFocusView) {
    suspend operator fun invoke() {
       view.viewMode.state.collect(NoOpFlowCollector.INSTANCE)
    }

}
