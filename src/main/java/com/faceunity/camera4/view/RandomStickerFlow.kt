/*
 * Turns each Long it receives into up to five random stickerBean rows read through the repository
 * DAO, and emits that list upstream; the Long's value plays no part.
 */
package com.faceunity.camera4.view

import com.faceunity.fu_ui.database.dbBean.StickerBean
import kotlinx.coroutines.flow.FlowCollector

class RandomStickerFlow(
    val upstream: FlowCollector<List<StickerBean>>,
    val owner: ExportViewModel
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        val result = owner.repository.dao.queryStickers("SELECT * FROM stickerBean ORDER BY RANDOM() LIMIT ?", 5)
        upstream.emit(result)
    }
}
