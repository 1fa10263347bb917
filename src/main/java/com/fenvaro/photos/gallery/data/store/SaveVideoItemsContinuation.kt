/*
 * Runs the videos held in the reference cell through albumUpdater.process and returns its result.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.VideoItem
import kotlin.jvm.internal.Ref

internal suspend fun MediaRepository.saveVideoItems(insertVideoItems: Ref.ObjectRef<List<VideoItem>>): List<VideoItem> {
    val items = albumUpdater.process(insertVideoItems.element)
    return items
}
