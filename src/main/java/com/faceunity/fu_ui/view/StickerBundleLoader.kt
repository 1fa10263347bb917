/*
 * Turns a sticker bundle name into a category position for the view model. It runs one sticker
 * query by bundle name, then scans every category for the sticker's category name.
 */
package com.faceunity.fu_ui.view

import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.faceunity.fu_ui.database.repository.StickerRepository

/**
 * 根据 bundle 名称定位贴图所在分类并通知 ViewModel
 */
suspend fun CameraFragment.loadStickerBundle(bundleName: String?) {
    val stickerDao = StickerRepository.getInstance().dao
    // 1. 按 bundle 名称查询贴图
    val stickerInDb: StickerBean? =
        if (bundleName != null) stickerDao.queryStickers("SELECT * FROM stickerBean where bundle_name = ?", bundleName).firstOrNull() else null

    // 2. 按分类名称查询分类
    val categoryName = stickerInDb?.categoryName
    val dbCategory: StickerCategory? = stickerDao.getStickerCategories().firstOrNull { it.name == categoryName }

    // 3. 分类索引要加 2，找不到分类时为 -1
    val itemIndex = if (dbCategory != null) dbCategory.order + 2 else -1
    viewModel.dispatchAction(IntStringItem(itemIndex, bundleName))
}
