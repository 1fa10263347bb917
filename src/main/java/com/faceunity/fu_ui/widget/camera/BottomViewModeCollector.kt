/*
 * Forwards each value of the view's mode state to a CameraBottomFlowCollector built with argument
 * 0.
 */
package com.faceunity.fu_ui.widget.camera

/**
 * Camera Bottom View 数据收集
 */
class BottomViewModeCollector(private val view: CameraBottomView) {
    suspend operator fun invoke() {
        view.viewMode.state.collect(CameraBottomFlowCollector(view, 0))
    }
}
