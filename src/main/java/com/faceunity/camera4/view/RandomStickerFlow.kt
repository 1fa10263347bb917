package com.faceunity.camera4.view

import android.os.CancellationSignal
import androidx.room.r0_2
import com.faceunity.fu_ui.database.dbBean.StickerBean
import coroutine.RoomExecutor
import db.DaoCallable
import db.StickerBeanDaoImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each Long received triggers a fresh random sticker query; the value itself is not used.
 */
class RandomStickerFlow(
    val upstream: FlowCollector<List<StickerBean>>,
    val owner: ExportViewModel
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        val dao = owner.repository.stickerDao() as StickerBeanDaoImpl
        // RANDOM() reorders on every query. The LIMIT is bound to 5, and fewer rows return all of
        // them.
        val query = r0_2.a(1, "SELECT * FROM stickerBean ORDER BY RANDOM() LIMIT ?")
        query.E(1, 5)
        val signal = CancellationSignal()
        val result = RoomExecutor.execute(dao.roomDatabase, signal, DaoCallable(dao, query, 13))
        upstream.emit(result)
    }
}
