/*
 * Collects the EditFragment view model's selection flow with a k_2 collector built from mode 2,
 * the fragment and the bottom binding, suspending while collection lasts.
 */
package com.faceunity.fu_ui.view

import androidx.work.impl.constraints.k_2
import app.consent.BottomBinding
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ConstraintWatchJob(
    previewFragment: EditFragment,
    binding: BottomBinding
) {
    previewFragment.viewModel.selection.collect(
        k_2(
            2,
            previewFragment,
            binding
        )
    )
}
