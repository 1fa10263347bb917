/*
 * Sends each value of localBackgroundViewModel.sticker to a BgStickerCollector, suspending until
 * collection ends or is cancelled.
 */
package com.faceunity.fu_ui.view.sticker

suspend fun StickerFlowCollector(fragment: BackgroundFragmentBase) {
    val host = fragment
    host.localBackgroundViewModel.sticker
        .collect(BgStickerCollector(host, 1))
}
