/*
 * Keeps the adapter's selected sticker in step with the panel's applied sticker while the view is
 * resumed.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.faceunity.fu_ui.adapter.StickerAdapter

internal class StickerListLifecycleCollector(
    private val stickerPanel: BaseStickerFragment,
    private val stickerAdapter: StickerAdapter
) {
    suspend fun load() {
        stickerPanel.viewLifecycleOwner
            .repeatOnLifecycle(Lifecycle.State.RESUMED) {
                StickerListCollector(stickerPanel, stickerAdapter).collect()
            }
    }
}
