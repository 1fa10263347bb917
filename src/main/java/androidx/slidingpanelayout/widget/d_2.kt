// Home's sticker-list flow under its shortened name: every new time value queries random stickers again.
package androidx.slidingpanelayout.widget

import com.faceunity.camera4.view.ExportViewModel
import com.faceunity.camera4.view.RandomStickerFlow
import com.faceunity.fu_ui.database.dbBean.StickerBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class d_2(private val times: Flow<Long>, private val owner: ExportViewModel, kind: Int) : Flow<List<StickerBean>> {
    override suspend fun collect(collector: FlowCollector<List<StickerBean>>) {
        times.collect(RandomStickerFlow(collector, owner))
    }
}
