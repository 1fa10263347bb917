/*
 * Collects the focus view's mode state through FocusViewModeCollector from CREATED until the owner
 * is destroyed, suspending invoke for that whole time.
 */
package com.faceunity.fu_ui.widget.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Camera Focus View 的生命周期订阅收集
 * 协程订阅：收集到当前数据后，生命周期销毁时，结束收集，取消协程方法
 */
class FocusViewLifecycleJob(
    private val viewLifecycleOwner: LifecycleOwner,
    private val view: CameraFocusView
) {
    suspend operator fun invoke() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            FocusViewModeCollector(view)()
        }
    }
}
