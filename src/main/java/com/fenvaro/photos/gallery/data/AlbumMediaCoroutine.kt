/*
 * Returns an album's media by handing the album to the manager's store and returning its list.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

internal suspend fun getAlbumMedia(
    manager: MediaDataManager,
    albumItem: AlbumItem,
): List<MediaItem> {
    return manager.store.getAlbumMediaList(albumItem)
}
