/*
 * Returns one album's media for a media type, read from a fresh album processor. A null album, or
 * the all album, yields the whole list for the type. Any other album keeps only the items whose
 * albumId equals the album's sortKey as an Int.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

// mediaType: 1 = all media, 2 = images, 4 = videos; album id 6 is the "all" album
suspend fun MediaDataManager.albumMediaFor(albumItem: AlbumItem?, mediaType: Int): List<MediaItem> {
    val processor = dataStore.createAlbumProcessor()
    val itemList: MutableList<MediaItem> = mutableListOf()
    val videos = processor.videos
    val images = processor.images
    val all = processor.all
    // A null album leaves albumId null, and the first branch then takes over.
    val albumId = albumItem?.sortKey?.toInt()
    if (albumItem == null || albumId == 6) {
        val items = when (mediaType) {
            1 -> all
            2 -> images
            4 -> videos
            else -> emptyList<MediaItem>()
        }
        itemList.addAll(items)
    } else {
        // An unknown mediaType leaves the list empty in this branch as in the other.
        when (mediaType) {
            1 -> {
                for (media in all) {
                    if (media.albumId == albumId)
                        itemList.add(media)
                }
            }
            2 -> {
                for (media in images) {
                    if (media.albumId == albumId)
                        itemList.add(media)
                }
            }
            4 -> {
                for (media in videos) {
                    if (media.albumId == albumId)
                        itemList.add(media)
                }
            }
            else -> {
            }
        }
    }
    return itemList
}
