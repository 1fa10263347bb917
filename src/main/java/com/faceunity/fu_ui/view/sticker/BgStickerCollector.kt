/*
 * Passes each background sticker emission to a BrushListener; suspends while collecting.
 */
package com.faceunity.fu_ui.view.sticker

private class BgStickerCollector(
    private val fragment: BackgroundFragmentBase
) {
    suspend fun collect() {
        fragment.backgroundViewModel.backgroundStickers
            .collect(BrushListener(fragment, 0))
    }
}
