/*
 * Suspends the caller for 100 ms before passing the sticker on; cancelling during the delay sends
 * nothing.
 */
package com.faceunity.fu_ui.view

import com.faceunity.fu_ui.database.dbBean.StickerBean
import kotlinx.coroutines.delay

/**
 * 延迟发送贴图状态
 */
suspend fun BeautyViewModel.emitStickerDelayed(stickerBean: StickerBean) {
    delay(100) // 延迟 100ms 后再发送
    mutableState.i(StickerItem(stickerBean))
}
