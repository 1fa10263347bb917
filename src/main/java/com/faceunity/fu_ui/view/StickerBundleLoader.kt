package com.faceunity.fu_ui.view

import android.database.Cursor
import androidx.room.r0_2
import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.faceunity.fu_ui.database.repository.StickerRepository
import db.StickerDao
import kotlin.jvm.internal.j_2
import util.DbUtils

/**
 * 根据 bundle 名称定位贴图所在分类并通知 ViewModel
 */
suspend fun CameraFragment.loadStickerBundle(bundleName: String?) {
    // Two lookups run in turn, bundle to sticker, then sticker to category. A miss at either step
    // gives index -1.
    val dbManager = StickerRepository.dbManager
    // 1. 按 bundle 名称查询贴图
    val stickerInDb: StickerBean? = if (bundleName != null) {
        val stickerDao = dbManager.getDatabase().stickerDao() as StickerDao
        val statement = r0_2.a(1, "SELECT * FROM stickerBean where bundle_name = ?")
        statement.l(1, bundleName)
        val roomDatabase = stickerDao.roomDatabase
        roomDatabase.b()
        val cursor: Cursor = DbUtils.query(roomDatabase, statement, false)
        try {
            val stickerIdIndex = j_2.k(cursor, "sticker_id")
            val categoryNameIndex = j_2.k(cursor, "category_name")
            val bundleTypeIndex = j_2.k(cursor, "bundle_type")
            val bundleNameIndex = j_2.k(cursor, "bundle_name")
            val iconPathIndex = j_2.k(cursor, "icon_path")
            val descriptionIndex = j_2.k(cursor, "description")
            val isProIndex = j_2.k(cursor, "is_pro")
            val innerOrderIndex = j_2.k(cursor, "inner_order")
            val userCountIndex = j_2.k(cursor, "user_count")
            val downloadStatusIndex = j_2.k(cursor, "download_status")
            val isNewOrUpdateIndex = j_2.k(cursor, "is_new_or_update")
            // Only the first matching row is used. Further rows with the same bundle_name are
            // ignored.
            if (cursor.moveToFirst()) {
                StickerBean(
                    cursor.getInt(stickerIdIndex),
                    cursor.getString(categoryNameIndex),
                    cursor.getString(bundleTypeIndex),
                    cursor.getString(bundleNameIndex),
                    cursor.getString(iconPathIndex),
                    cursor.getString(descriptionIndex),
                    cursor.getInt(isProIndex) != 0,
                    cursor.getInt(innerOrderIndex)
                ).apply {
                    userCount = cursor.getInt(userCountIndex)
                    downloadState = cursor.getInt(downloadStatusIndex)
                    isNewOrUpdate = cursor.getInt(isNewOrUpdateIndex) != 0
                }
            } else null
        } finally {
            // Runs even if reading a column throws, so the cursor and statement are always
            // released.
            cursor.close()
            statement.b()
        }
    } else null

    // 2. 按分类名称查询分类
    val categoryName = stickerInDb?.categoryName
    val dbCategory: StickerCategory? = if (categoryName != null) {
        val stickerDao = dbManager.getDatabase().stickerDao() as StickerDao
        val statement = r0_2.a(1, "SELECT * FROM stickerCategory where name = ?")
        statement.l(1, categoryName)
        val roomDatabase = stickerDao.roomDatabase
        roomDatabase.b()
        val cursor: Cursor = DbUtils.query(roomDatabase, statement, false)
        try {
            val nameIndex = j_2.k(cursor, "name")
            val titleIndex = j_2.k(cursor, "title")
            val categoryOrderIndex = j_2.k(cursor, "category_order")
            val stickerCountIndex = j_2.k(cursor, "sticker_count")
            val isNewOrUpdateIndex = j_2.k(cursor, "is_new_or_update")
            if (cursor.moveToFirst()) {
                StickerCategory(
                    cursor.getString(nameIndex),
                    cursor.getString(titleIndex),
                    cursor.getInt(categoryOrderIndex),
                    cursor.getInt(stickerCountIndex)
                ).apply {
                    isNewOrUpdate = cursor.getInt(isNewOrUpdateIndex) != 0
                }
            } else null
        } finally {
            cursor.close()
            statement.b()
        }
    } else null

    // 3. 分类索引要加 2，找不到分类时为 -1
    val itemIndex = if (dbCategory != null) dbCategory.order + 2 else -1
    // bundleName is sent even when the index is -1, and it may be null.
    viewModel.dispatchAction(IntStringItem(itemIndex, bundleName))
}
