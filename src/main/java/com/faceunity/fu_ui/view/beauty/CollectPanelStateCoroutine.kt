/*
 * Feeds the host's panel state into the category fragment. It collects only while the fragment is
 * at least RESUMED and cancels collection when the fragment drops below that state.
 */
package com.faceunity.fu_ui.view.beauty

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class CollectPanelStateCoroutine(
    private val fragment: BeautyCategoryFragment
) {
    suspend operator fun invoke() = fragment.host.panelStateFlow()
        .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.RESUMED)
        .collect { fragment.applyPanelState(it) }
}
