/*
 * Collects the sticker panel's selection, passing each value to a StickerSelectionCollector built
 * from the category, this fragment and the adapter.
 */
package com.faceunity.fu_ui.view.sticker

import com.faceunity.fu_ui.adapter.StickerAdapter
import com.faceunity.fu_ui.database.dbBean.StickerCategory

suspend fun BaseStickerFragment.collectStickerSelection(
    stickerCategory: StickerCategory?,
    stickerAdapter: StickerAdapter,
) {
    getStickerPanel().selection.collect(StickerSelectionCollector(stickerCategory, this, stickerAdapter))
}
