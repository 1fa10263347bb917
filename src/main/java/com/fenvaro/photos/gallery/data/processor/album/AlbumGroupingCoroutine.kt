/*
 * Walks mediaItems once. It creates an AlbumItem for each new bucket id, seeded with that first
 * item's dates, and binary-inserts every item into its bucket's list in SORT_COMPARATOR order.
 * Album counts and total size are updated only on an actual insert.
 */
package com.fenvaro.photos.gallery.data.processor.album

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.util.Collections
import kotlin.math.abs

/**
 * Groups the processor's media items into albums by bucket id, keeping each album's
 * media list sorted. Does nothing while albums already exist.
 */
internal fun AlbumGroupingCoroutine(processor: AlbumProcessor) : List<AlbumItem> {
    // Returns the existing albums untouched, so repeated calls add nothing.
    if (processor.albumItems.size != 0) {
        return processor.albumItems
    } else {
        val count = processor.mediaItems.size
        for (index in 0 until count) {
            val mediaItem = processor.mediaItems[index] ?: continue
            val bucketId = mediaItem.bucketId
            // mediaListByBucket must already hold a list for every bucket id, because list!!
            // throws otherwise.
            val list = processor.mediaListByBucket[bucketId]
            var albumItem = processor.albumById[bucketId]
            if (albumItem == null) {
                albumItem = AlbumItem(mediaItem)
                albumItem.dateAdded = mediaItem.dateAdded
                albumItem.dateTaken = mediaItem.dateTaken
                albumItem.dateModified = mediaItem.dateModified
                processor.albumItems.add(albumItem)
                processor.albumById.put(bucketId, albumItem)
            }
            // binarySearch returns -(insertion point)-1 when the item is absent; -3 means insert
            // at 2. An item that compares equal to one already present is skipped, so counts and
            // size are not doubled.
            val searchIndex = Collections.binarySearch(list!!, mediaItem, MediaItem.SORT_COMPARATOR)
            if (searchIndex < 0) {
                val insertIndex = -searchIndex - 1
                list.add(insertIndex, mediaItem)
                // Inserting at position 0 makes the item first in sort order, so it becomes the
                // cover.
                if (insertIndex == 0) {
                    albumItem.coverItem = mediaItem
                }
                if (mediaItem is ImageItem) {
                    albumItem.imageCount!!.incrementAndGet()
                } else if (mediaItem is VideoItem) {
                    albumItem.videoCount!!.incrementAndGet()
                }
                // abs makes a negative size count positively; -500 adds 500.
                albumItem.size += abs(mediaItem.size)
            }
        }
    }
    return processor.albumItems
}
