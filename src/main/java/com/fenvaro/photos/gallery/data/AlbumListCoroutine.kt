/*
 * Builds the album list for one media type: an entry for all media comes first, with counts and a
 * cover taken from a fresh processor's lists. Then each matching item is handed to the processor's
 * addToAlbum, together with the list being built.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import java.util.concurrent.atomic.AtomicInteger

// mediaType: 1 = all media, 2 = images, 4 = videos
suspend fun MediaDataManager.albumList(mediaType: Int): List<AlbumItem> {
    val processor = dataStore.createAlbumProcessor()
    val albumList: MutableList<AlbumItem> = mutableListOf()
    val images = processor.images
    val videos = processor.videos
    val all = processor.all
    // The count for the type not asked for is zeroed. With 5 images and 3 videos, mediaType 2
    // gives 5 and 0, and mediaType 4 gives 0 and 3. Any other value, 1 included, keeps both sizes.
    val imageNum =
        if (mediaType == 4) AtomicInteger(0) else AtomicInteger(
            images.size
        )
    val videoNum =
        if (mediaType == 2) AtomicInteger(0) else AtomicInteger(
            videos.size
        )
    // album id 6 is the "all" album
    val allAlbumItem = AlbumItem(
        6,
        "null",
        "null",
        imageNum,
        videoNum
    )
    // The cover is the first item of the chosen list. An empty list or an unknown type leaves the
    // cover unset.
    if (mediaType == 1 && all.isNotEmpty()) {
        allAlbumItem.cover = all[0]
    } else if (mediaType == 2 && images.isNotEmpty()) {
        allAlbumItem.cover = images[0]
    } else if (mediaType == 4 && videos.isNotEmpty()) {
        allAlbumItem.cover = videos[0]
    }
    albumList.add(allAlbumItem)
    // This is cleared before the loop below, which feeds items into this same processor.
    processor.pendingAlbums.clear()
    val media = when (mediaType) {
        1 -> {
            all
        }
        2 -> {
            images
        }
        4 -> {
            videos
        }
        else -> {
            emptyList<MediaItem>()
        }
    }
    for (mi in media) {
        processor.addToAlbum(mi, albumList)
    }
    return albumList
}
