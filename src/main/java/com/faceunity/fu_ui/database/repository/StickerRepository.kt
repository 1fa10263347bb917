/*
 * Wraps the sticker DAO of one shared AppDatabase. Reads come as a Flow of every row or as a
 * single lookup by id. All writes go through one list-based update.
 */
package com.faceunity.fu_ui.database.repository

import com.faceunity.fu_ui.database.AppDatabase
import com.faceunity.fu_ui.database.dbBean.StickerBean
import db.StickerDao
import kotlinx.coroutines.flow.Flow

/** The one entry to the sticker catalogue; InitConfigCoroutine opens camera4_sticker.db into database at start-up. */
class StickerRepository {
    /**
     * Any call before database is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var database: AppDatabase

    val dao: StickerDao get() = database.stickerDao()

    fun getAllStickers(): Flow<List<StickerBean>> = dao.observeStickers("SELECT * FROM stickerBean")

    fun getStickerById(id: Int): StickerBean? = dao.getStickerById(id)

    fun updateSticker(bean: StickerBean) = dao.updateStickers(listOf(bean))

    fun updateStickers(list: List<StickerBean>) = dao.updateStickers(list)

    companion object {
        private val instance = StickerRepository()

        @JvmStatic
        fun getInstance() = instance
    }
}
