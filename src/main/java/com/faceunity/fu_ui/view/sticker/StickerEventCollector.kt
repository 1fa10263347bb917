/*
 * Passes each editor sticker event to a StickerEventListener; suspends until the flow ends or is
 * cancelled.
 */
package com.faceunity.fu_ui.view.sticker

class StickerEventCollector(
    private val fragment: StickerEditFragment
) {
    suspend fun collect() {
        fragment.editorViewModel.stickerEvents()
            .collect(StickerEventListener(fragment, 0))
    }
}
