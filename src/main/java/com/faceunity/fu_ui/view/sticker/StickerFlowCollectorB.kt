/*
 * Passes every value of localViewModel.sticker to a StickerPanelCollector, suspending while the
 * flow is being collected.
 */
package com.faceunity.fu_ui.view.sticker

suspend fun StickerFlowCollectorB(fragment: BaseStickerListFragment) {
    val host = fragment
    host.localViewModel.sticker
        .collect(StickerPanelCollector(host, 1))
}
