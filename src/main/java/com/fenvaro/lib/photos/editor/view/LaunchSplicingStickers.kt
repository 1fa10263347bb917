/*
 * Runs the sticker list update on the IO dispatcher, suspending the caller until it finishes.
 */
package com.fenvaro.lib.photos.editor.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download.model.ShareEntry

internal suspend fun LayoutsFragment.launchSplicingStickers(splicingStickers: List<ShareEntry>) {
    withContext(Dispatchers.IO) {
        updateSplicingStickers(splicingStickers)
    }
}
