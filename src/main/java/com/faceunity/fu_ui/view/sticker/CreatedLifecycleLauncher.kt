/*
 * Collects the sticker DAO selection flow into a StickerViewStateCollector, suspending while
 * collection runs.
 */
package com.faceunity.fu_ui.view.sticker

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun BaseStickerFragment2.collectStickers() {
    getStickerDao().selection.collect(StickerViewStateCollector(this, 2))
}
