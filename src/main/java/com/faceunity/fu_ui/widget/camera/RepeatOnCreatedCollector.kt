/*
 * Suspending block that runs CollectViewModeFlowContinuation each time the owner's lifecycle
 * reaches CREATED and cancels it when the lifecycle drops below that state, so view-mode
 * collection restarts with each creation; repeatOnLifecycle suspends until the lifecycle is
 * destroyed.
 */
package com.faceunity.fu_ui.widget.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class RepeatOnCreatedCollector(
    private val viewLifecycleOwner: LifecycleOwner,
    private val view: CameraBottomView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val block = CollectViewModeFlowContinuation(view)
        val state = Lifecycle.State.CREATED
        viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}
