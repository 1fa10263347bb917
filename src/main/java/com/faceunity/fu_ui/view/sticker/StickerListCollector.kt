package com.faceunity.fu_ui.view.sticker

import com.faceunity.fu_ui.adapter.StickerAdapter
import com.faceunity.fu_ui.database.dbBean.StickerBean

class StickerListCollector(
    private val stickerPanel: BaseStickerFragment,
    private val stickerAdapter: StickerAdapter
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled. The panel's applied sticker is marked
     * where it stands in this page's own list (the page's list comes from its category's query, loadCategoryStickers).
     */
    suspend fun collect() {
        stickerPanel.getStickerPanel().sticker.collect { prop ->
            val path = (prop as app.prop.BaseProp?)?.propInfo?.path ?: return@collect
            val context = stickerPanel.context ?: return@collect
            val at = stickerAdapter.currentList.indexOfFirst { (it as StickerBean).getLocalBundlePath(context) == path }
            if (at != -1 && at != stickerAdapter.selectedPosition) {
                stickerAdapter.previousPosition = stickerAdapter.selectedPosition
                stickerAdapter.selectedPosition = at
                stickerAdapter.notifyItemChanged(stickerAdapter.previousPosition)
                stickerAdapter.notifyItemChanged(at)
            }
        }
    }
}
