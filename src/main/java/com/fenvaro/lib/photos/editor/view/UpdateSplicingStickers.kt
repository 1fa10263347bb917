/*
 * Rebuilds the fragment's two parallel lists from a sticker list, pairing each kept entry with the
 * layout stored at the same index, then restores the selection on the main thread.
 */
package com.fenvaro.lib.photos.editor.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download.model.ShareEntry
import splicing.model.Layout2
import splicing.model.LayoutEntry

internal suspend fun LayoutsFragment.updateSplicingStickers(splicingStickers: List<ShareEntry>) {
    // Both lists are cleared together so their positions stay aligned.
    splicingAdapterItems.clear()
    splicingItemList.clear()
    val size = splicingStickers.size
    for (i in 0 until size) {
        val stickerEntry = splicingStickers[i]
        // Only entries of type 0 or 2 are paired with the layout at the same index
        if (stickerEntry.splicingType == 0 || stickerEntry.splicingType == 2) {
            // Index i must exist in selectionState and hold a Layout2, or the cast fails.
            val layout1 = selectionState.valueAt(i) as Layout2
            val layoutItem = LayoutEntry().apply {
                name = layout1.assetUrl
                layout = layout1
                settings = stickerEntry
            }
            splicingAdapterItems.add(stickerEntry)
            splicingItemList.add(layoutItem)
        }
    }
    // Continue on the main thread
    withContext(Dispatchers.Main) {
        restoreSelection()
    }
}
