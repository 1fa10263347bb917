/*
 * Chooses a sticker flow by category name and submits each emitted list to the adapter.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.flowWithLifecycle
import com.faceunity.fu_ui.adapter.StickerAdapter
import com.faceunity.fu_ui.database.dbBean.StickerCategory

suspend fun BaseStickerFragment.loadCategoryStickers(category: StickerCategory, stickerAdapter: StickerAdapter) {
    // Three fixed names ("hot", "my", "latest") map to dedicated flows, and any other name goes to
    // loadOutline. flowWithLifecycle collects only while the lifecycle is at least STARTED.
    // collect suspends until the flow ends or the coroutine is cancelled, so the caller should
    // launch this in its own coroutine.
    getStickerViewModel().let { viewModel ->
        when (category.name) {
            "hot" -> viewModel.getOutlineFlow()
            "my" -> viewModel.getLoadingFlow()
            "latest" -> viewModel.getProgressFlow()
            else -> viewModel.loadOutline(category.name)
        }.flowWithLifecycle(lifecycle)
            .collect { stickers ->
                stickerAdapter.submitList(stickers as List<*>)
            }
    }
}
