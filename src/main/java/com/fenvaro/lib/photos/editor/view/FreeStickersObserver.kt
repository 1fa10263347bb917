package com.fenvaro.lib.photos.editor.view

import app.download.model.PhotoEntry
import kotlinx.coroutines.launch

/**
 * Observes the free sticker list (PhotoEntry list).
 * When the list is non-null, launches a coroutine for background processing
 * and then updates the sticker UI.
 */
class FreeStickersObserver(
    private val fragment: FreeBackgroundFragment
) : (List<PhotoEntry>?) -> Unit {
    override fun invoke(photoEntries: List<PhotoEntry>?) {
        // A null list is ignored and the current stickers stay shown.
        if (photoEntries != null) {
            // Loading switches threads and suspends, so it runs in a coroutine instead of inside
            // this callback.
            fragment.launch(fragment.coroutineContext) {
                fragment.loadFreeStickers(photoEntries)
            }
        }
    }
}
