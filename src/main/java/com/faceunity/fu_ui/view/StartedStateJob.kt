/*
 * Runs ConstraintWatchJob each time the EditFragment reaches STARTED, cancelling selection
 * collection when it falls below STARTED and restarting it afterwards.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.consent.BottomBinding
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.StartedStateJob(
    previewFragment: EditFragment,
    binding: BottomBinding
) = previewFragment.repeatOnLifecycle(
    Lifecycle.State.STARTED,
) {
    ConstraintWatchJob(previewFragment, binding)
}
