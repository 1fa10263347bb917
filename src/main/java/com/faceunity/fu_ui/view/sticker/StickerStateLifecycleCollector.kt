/*
 * Runs StickerEventCollector for the edit fragment while its view lifecycle is at least CREATED,
 * stopping when the view is destroyed.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private class StickerStateLifecycleCollector(
    private val stickerPanel: StickerEditFragment
) {
    suspend fun load() {
        stickerPanel.viewLifecycleOwner
            .repeatOnLifecycle(Lifecycle.State.CREATED) {
                StickerEventCollector(stickerPanel).collect()
            }
    }
}
