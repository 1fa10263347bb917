/*
 * Receives sticker lists, ignores null ones, and starts a coroutine in the fragment's scope that
 * runs the update off the main thread.
 */
package com.fenvaro.lib.photos.editor.view

import kotlinx.coroutines.launch
import app.download.model.ShareEntry

class SplicingStickersObserver(
    private val owner: LayoutsFragment
) : (List<ShareEntry>?) -> Unit {
    override fun invoke(splicingStickers: List<ShareEntry>?) {
        splicingStickers ?: return
        owner.launch(owner.coroutineContext) {
            owner.launchSplicingStickers(splicingStickers)
        }
    }
}
