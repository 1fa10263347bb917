package com.fenvaro.photos.gallery.data.store

import app.gallery.MediaImporter
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

// Album copies through MediaImporter, apart from MediaRepository so the index does not wait on the importer.
// This importer (store, resolver, observer) is the one the duplicate* calls use: they leave the originals in place
// and hand the copies to the repository as its observer.

/** Copies the items into the album's folder. */
suspend fun MediaRepository.updateAlbumItems(target: AlbumItem?, items: List<MediaItem>?, listener: LoadProgressListener?) {
    target ?: return
    MediaImporter(mediaDao, contentResolver, this).duplicateItemsToAlbum(items.orEmpty(), target, listener)
}

/** Copies the items into a new album folder of that name. */
suspend fun MediaRepository.updateAlbumMedia(albumName: String?, items: List<MediaItem>?, listener: LoadProgressListener?) {
    albumName ?: return
    MediaImporter(mediaDao, contentResolver, this).duplicateItemsToNamedAlbum(listener, albumName, items.orEmpty())
}
