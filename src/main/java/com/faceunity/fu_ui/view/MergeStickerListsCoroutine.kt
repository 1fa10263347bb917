/*
 * Builds the list of stickers to show from a favorite list and a full list. The result is stored
 * in the view model's pending list. On the first call, with the pending list empty, it draws a
 * random mix from both lists. Later calls rebuild the same order from fresh sticker objects.
 */
package com.faceunity.fu_ui.view

import com.faceunity.fu_ui.database.dbBean.StickerBean
import java.util.Collections

/** 合并两个贴纸列表并更新待展示贴纸的协程。 */
internal class MergeStickerListsCoroutine(
    private val viewModel: StickerViewModel2
) {
    /**
     * Returns the same list it writes into pendingStickers.
     */
    suspend operator fun invoke(
        favorite: List<StickerBean>,
        all: List<StickerBean>
    ): List<StickerBean> {
        val newList = ArrayList<StickerBean>()
        // If either list is empty, neither branch runs, so the pending list is cleared and an
        // empty list is returned.
        if (favorite.isNotEmpty() && all.isNotEmpty()) {
            if (viewModel.pendingStickers.isEmpty()) {
                // 首次：第一个列表取最多 10 个非 Pro 贴纸，第二个列表随机取最多 10 个，再整体打乱
                val freeFavorite = ArrayList<StickerBean>()
                for (sticker in favorite) if (!sticker.isPro) freeFavorite.add(sticker)
                newList.addAll(if (freeFavorite.size > 10) freeFavorite.subList(0, 10) else freeFavorite)

                // With 25 entries, a shuffled copy is made and its first 10 are kept. With 10 or
                // fewer, the list is used whole and unshuffled.
                val freeAll = if (all.size > 10) {
                    val shuffled = all.toMutableList()
                    Collections.shuffle(shuffled)
                    shuffled.subList(0, 10)
                } else all
                newList.addAll(freeAll)
                newList.shuffle()
            } else {
                // 按已有顺序，从合并后的列表中取回对应贴纸
                val combiner = all + favorite
                val map = combiner.associateBy { it.stickerId }
                // Pending ids found in neither list are dropped from the result.
                for (pending in viewModel.pendingStickers) {
                    val match = map[pending.stickerId]
                    if (match != null) newList.add(match)
                }
            }
        }
        // Replacing the pending list makes the next call reproduce this exact order.
        viewModel.pendingStickers.run { clear(); addAll(newList) }
        return newList
    }
}
