/*
 * Reads the visible videos from the media DAO, passes them through albumUpdater.process and hands
 * the processed list to the item updater.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.util.ArrayList

internal suspend fun MediaRepository.refreshMediaCache() {
    val visibleVideos = ArrayList<VideoItem>()
    val mediaDao = albumUpdater.mediaDao
    visibleVideos.addAll(mediaDao.getVisibleVideos())
    val process = albumUpdater.process(visibleVideos) as ArrayList<VideoItem>
    val itemUpdater: ItemUpdater = albumUpdater.itemUpdater
    itemUpdater.updateItems(process)
}
