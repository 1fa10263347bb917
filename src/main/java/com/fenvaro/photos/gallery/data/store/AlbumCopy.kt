package com.fenvaro.photos.gallery.data.store

import app.gallery.MediaImporter
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

// Album copies through MediaImporter, apart from MediaRepository so the index does not wait on the importer.

/** Copies the items into the album's folder. */
suspend fun MediaRepository.updateAlbumItems(target: AlbumItem?, items: List<MediaItem>?, listener: LoadProgressListener?) {
    target ?: return
    val importer = MediaImporter(mediaDao, contentResolver, this)
    importer.copyItemsToAlbum(items.orEmpty(), target, listener)
    @Suppress("UNCHECKED_CAST")
    addAndNotify(importer.pending as List<MediaItem>)
}

/** Copies the items into a new album folder of that name. */
suspend fun MediaRepository.updateAlbumMedia(albumName: String?, items: List<MediaItem>?, listener: LoadProgressListener?) {
    albumName ?: return
    val importer = MediaImporter(mediaDao, contentResolver, this)
    importer.copyItemsToNamedAlbum(listener, albumName, items.orEmpty())
    @Suppress("UNCHECKED_CAST")
    addAndNotify(importer.pending as List<MediaItem>)
}
