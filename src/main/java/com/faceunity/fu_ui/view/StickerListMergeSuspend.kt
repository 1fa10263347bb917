/*
 * Builds the displayed sticker list from cloud and local lists and replaces stickerList's contents
 * with it. A first load shuffles up to 10 free cloud stickers together with up to 10 random local
 * ones. Later loads keep stickerList's order and refresh each entry.
 */
package com.faceunity.fu_ui.view

import com.faceunity.fu_ui.database.dbBean.StickerBean

/**
 * 合并云端和本地贴图列表
 */
suspend fun StickerViewModel.mergeStickerLists(
    cloudList: List<StickerBean>,
    localList: List<StickerBean>
): List<StickerBean> {
    val mergedList = mutableListOf<StickerBean>()
    // If either input is empty, mergedList stays empty and stickerList ends up cleared.
    if (cloudList.isNotEmpty() && localList.isNotEmpty()) {
        // 1. UI 列表为空：合并部分免费云端和部分本地
        if (stickerList.isEmpty()) {
            // 取前 10 个免费云端
            val cloudFree = cloudList.filter { !it.isPro }.let { free ->
                if (free.size > 10) free.subList(0, 10) else free
            }
            mergedList.addAll(cloudFree)

            // 随机选择部分本地
            val selectedLocal = localList.let { list ->
                if (list.size > 10) {
                    val mutable = list.toMutableList()
                    mutable.shuffle()
                    mutable.subList(0, 10)
                } else list
            }
            mergedList.addAll(selectedLocal)
            mergedList.shuffle()
        } else {
            // 2. UI 列表非空：按 UI 列表顺序匹配
            val allSticker = localList + cloudList
            val allStickerMap = allSticker.associateBy { it.stickerId }
            stickerList.forEach { stickerBean ->
                allStickerMap[stickerBean.stickerId]?.let {
                    mergedList.add(it)
                }
            }
        }
    }
    stickerList.clear()
    stickerList.addAll(mergedList)
    return mergedList
}
