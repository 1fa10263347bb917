package com.faceunity.fu_ui.view.sticker

internal class StickerStateCollector(
    private val fragment: BaseStickerFragment2
) {
    // The shared flow never completes, so collecting never returns.
    suspend fun run(): Nothing {
        // Nothing here ties this to a lifecycle, so it stops only when the calling coroutine is
        // cancelled.
        fragment.getStickerDao().sticker.collect(StickerViewStateCollector(fragment, 1))
    }
}
