/*
 * Starts a sticker download by running StartStickerDownloadCoroutine on
 * CoroutineDispatchers.scheduler with the fragment's context, view lifecycle owner and sticker
 * panel.
 */
package com.faceunity.fu_ui.view.sticker

import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.CoroutineDispatchers
import com.faceunity.fu_ui.database.StartStickerDownloadCoroutine
import kotlinx.coroutines.withContext

suspend fun BaseStickerFragment.saveSticker(stickerBean: StickerBean) {
    // Returns silently when the fragment is not attached.
    val context = context ?: return
    // viewLifecycleOwner throws IllegalStateException if the fragment has no view. It is read
    // here, before the dispatcher switch.
    val owner = viewLifecycleOwner
    val panel = getStickerPanel()
    withContext(CoroutineDispatchers.scheduler) {
        StartStickerDownloadCoroutine(stickerBean, context, owner, panel)()
    }
}
