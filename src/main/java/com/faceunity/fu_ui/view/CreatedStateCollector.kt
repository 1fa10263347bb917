/*
 * Runs CollectFlowCoroutine each time the fragment's view lifecycle reaches CREATED, cancelling it
 * when the view drops below CREATED and restarting it afterwards.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.CreatedStateCollector(
    bindingOwner: CameraFragment,
    viewHost: BeautyViewModel
) = bindingOwner.viewLifecycleOwner.repeatOnLifecycle(
    Lifecycle.State.CREATED,
) {
    CollectFlowCoroutine(bindingOwner)()
}
