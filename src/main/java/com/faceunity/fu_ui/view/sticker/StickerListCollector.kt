package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.j_2
import com.faceunity.fu_ui.adapter.StickerAdapter

class StickerListCollector(
    private val stickerPanel: BaseStickerFragment,
    private val stickerAdapter: StickerAdapter
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        stickerPanel.getStickerViewModel().outlineFlow
            .collect(j_2(stickerAdapter, 11))
    }
}
