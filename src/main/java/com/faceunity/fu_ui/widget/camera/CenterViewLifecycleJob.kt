/*
 * Runs cameraCenterFlowCollector on the center view once the owner reaches CREATED; since dropping
 * below CREATED means destroyed, it runs at most once, and invoke returns only after destruction.
 */
package com.faceunity.fu_ui.widget.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Camera Center View 的生命周期订阅收集
 * 协程订阅：收集到当前数据后，生命周期销毁时，结束收集，取消协程方法
 */
class CenterViewLifecycleJob(
    private val viewLifecycleOwner: LifecycleOwner,
    private val view: CameraCenterView
) {
    suspend operator fun invoke() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // 采集数据
            cameraCenterFlowCollector(view)
        }
    }
}
