package com.fenvaro.lib.photos.editor.view

import app.download.model.PhotoEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the free stickers off the main thread via Dispatchers.IO,
 * then refreshes the sticker list on the main thread (Dispatchers.Main).
 */
internal suspend fun FreeBackgroundFragment.loadFreeStickers(freeStickers: List<PhotoEntry>) {
    // Background work: process the sticker data
    withContext(Dispatchers.IO) {
        FreeStickerRefreshCoroutine(freeStickers.toMutableList(), this@loadFreeStickers).run()
    }
    // UI work: update the sticker list
    withContext(Dispatchers.Main) {
        // Runs only after loading finishes, because withContext suspends until the IO block
        // returns.
        refreshStickerList()
    }
}
