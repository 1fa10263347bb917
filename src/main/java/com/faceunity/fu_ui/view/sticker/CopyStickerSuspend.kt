/*
 * Writes a copy of the sticker back through StickerRepository on the IO dispatcher, with userCount
 * carried over and downloadState set to 0.
 */
package com.faceunity.fu_ui.view.sticker

import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.repository.StickerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseStickerListFragment.copySticker(stickerBean: StickerBean) {
    val stickerViewModel = categoryViewModel
    val bean = stickerBean.copy()
    bean.userCount = stickerBean.userCount
    bean.downloadState = 0
    val repository = StickerRepository.getInstance()
    // withContext suspends the caller until the update has returned.
    withContext(Dispatchers.IO) { repository.updateSticker(bean) }
}
