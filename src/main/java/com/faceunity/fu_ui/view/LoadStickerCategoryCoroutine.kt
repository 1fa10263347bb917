/*
 * Inserts the single given sticker category through the shared StickerRepository's DAO, wrapped as
 * a one-element list.
 */
package com.faceunity.fu_ui.view

import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.faceunity.fu_ui.database.repository.StickerRepository

class LoadStickerCategoryCoroutine(
    private val stickerCategory: StickerCategory
) {
    suspend operator fun invoke() {
        val repository = StickerRepository.getInstance()
        repository.dao.insertCategories(listOf(stickerCategory))
    }
}
