/*
 * Runs videoItems through imageQueryDao.process and returns the result as a video list.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.VideoItem

internal suspend fun MediaRepository.queryVideoItems(): List<VideoItem> {
    return imageQueryDao.process(videoItems) as List<VideoItem>
}
