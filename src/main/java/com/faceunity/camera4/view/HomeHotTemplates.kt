/*
 * Pushes each action state the home view model emits into the hot template adapter while the
 * fragment is at least STARTED.
 */
package com.faceunity.camera4.view

import androidx.lifecycle.flowWithLifecycle
import com.faceunity.camera4.adapter.HotTemplateAdapter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

suspend fun HomeFragment.collectHotTemplates(hotTemplateAdapter: HotTemplateAdapter) {
    viewModel.actionState.flowWithLifecycle(lifecycle)
        .onEach {
            // Any emission that is not a List throws ClassCastException.
            hotTemplateAdapter.submitList(it as List<*>)
        }
        .collect()
}
