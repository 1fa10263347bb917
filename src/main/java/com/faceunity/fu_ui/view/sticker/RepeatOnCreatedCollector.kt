/*
 * While the fragment's view is at least CREATED, collects stored sticker categories, wraps them
 * with the fixed tabs, and passes them to the view-state collector.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.faceunity.fu_ui.database.repository.StickerRepository

internal class RepeatOnCreatedCollector(
    private val fragment: BaseStickerFragment2
) {
    suspend fun run() {
        val binder = fragment
        val viewLifecycleOwner = binder.getViewLifecycleOwner()
        val state = Lifecycle.State.CREATED
        // Collection starts each time CREATED is reached and is cancelled when the view drops
        // below it; run suspends until destroyed.
        viewLifecycleOwner.repeatOnLifecycle(state) {
            // A new collector chain is built on each restart, so no collector state carries over
            // between restarts.
            StickerRepository.getInstance().dao.observeCategories().collect(StickerCategoryCollector(StickerViewStateCollector(fragment, 0), fragment))
        }
    }
}
