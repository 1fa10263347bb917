/*
 * Collects one category's sticker selection into the adapter while the panel's view exists.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.faceunity.fu_ui.adapter.StickerAdapter
import com.faceunity.fu_ui.database.dbBean.StickerCategory

internal class StickerCategoryLoader(
    private val stickerPanel: BaseStickerFragment,
    private val stickerCategory: StickerCategory?,
    private val stickerAdapter: StickerAdapter
) {
    suspend fun load() {
        // The block is cancelled when the view lifecycle drops below CREATED, and load suspends
        // until it is destroyed.
        stickerPanel.viewLifecycleOwner
            .repeatOnLifecycle(Lifecycle.State.CREATED) {
                stickerPanel.collectStickerSelection(stickerCategory, stickerAdapter)
            }
    }
}
