/*
 * Collects the edit fragment's view-model state only while its lifecycle is at least STARTED,
 * handing each state to j_2.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.flowWithLifecycle

class CollectWithLifecycleCoroutine(
    private val fragment: EditFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.state.flowWithLifecycle(fragment.lifecycle)
            .collect(androidx.lifecycle.j_2(fragment, 7))
    }
}
