package com.faceunity.fu_ui.view

import app.background.BackgroundProp
import app.prop.BaseProp
import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.repository.StickerRepository
import kotlinx.coroutines.CoroutineScope

/** Publishes the prop just put into the prop container as the camera's current effect. */
class ApplyFilterPropJob(private val vm: BeautyViewModel2, private val prop: BaseProp, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm._sticker.i(prop)
}

/** Same as ApplyFilterPropJob, for a sticker. */
class ApplyStickerPropJob(private val vm: BeautyViewModel2, private val prop: BaseProp, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm._sticker.i(prop)
}

/** The effect was removed: no current effect. */
class ClearStickerJob(private val vm: BeautyViewModel2, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm._sticker.i(null)
}

/** Backgrounds keep no usage record (unlike stickers), so there is nothing to write for them. */
class ApplyFilterIoJob(vm: BeautyViewModel2, filter: BackgroundProp, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

/** Counts the use locally, so the popular list reflects it before the next remote use-count sync. */
class ApplyStickerIoJob(private val vm: BeautyViewModel2, private val sticker: StickerBean, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = StickerRepository.getInstance()
        val stored = repository.getStickerById(sticker.stickerId) ?: return
        repository.updateSticker(stored.apply { userCount += 1 })
    }
}
