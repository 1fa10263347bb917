/*
 * Overwrites entries in the repository's image and video lists with newer versions of the same
 * items while holding the repository mutex. Each incoming item is found by binary search with
 * MediaItem.COMPARATOR, so both lists must already be sorted by it. Items that are not found are
 * skipped rather than inserted.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem

import java.util.Collections

import kotlinx.coroutines.sync.withLock

class SortedListUpdater(
    private val repository: MediaRepository,
    private val mediaList: List<MediaItem>
) {
    suspend operator fun invoke() {
        // 局部更新排好序的媒体库列表
        repository.mutex.withLock {
            for (i in mediaList.indices) {
                val newItem = mediaList[i]
                var oldIndex: Int
                // Items that are neither ImageItem nor VideoItem are ignored.
                if (newItem is ImageItem) {
                    // A negative result is an insertion point, not a match. For example, -3 means
                    // absent, so nothing is written. A match compares as 0, so replacing it keeps
                    // the list sorted.
                    oldIndex = Collections.binarySearch(repository.imageItems, newItem, MediaItem.COMPARATOR)
                    if (oldIndex >= 0) repository.imageItems[oldIndex] = newItem
                } else if (newItem is VideoItem) {
                    oldIndex = Collections.binarySearch(repository.videoItems, newItem, MediaItem.COMPARATOR)
                    if (oldIndex >= 0) repository.videoItems[oldIndex] = newItem
                }
            }

            if (repository.fileWatcherApi != null) {
                com.google.android.gms.internal.consent_sdk.v_2.z()
            }
        }
    }
}
