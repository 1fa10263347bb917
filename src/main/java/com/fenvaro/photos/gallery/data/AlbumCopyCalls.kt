/*
 * Top-level suspend forwarders to MediaDataManager that pass the optional progress listener
 * through unchanged.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

// Album copy calls; they wait on MediaImporter.

suspend fun AddItemsToNewAlbumCoroutine(manager: MediaDataManager, albumName: String?, items: List<MediaItem>, listener: LoadProgressListener?) =
    manager.addItemsToNewAlbumCoroutine(albumName, items, listener)

/**
 * A null target or item list is passed on as is for updateAlbumItems to handle.
 */
suspend fun AlbumMediaUpdateCoroutine(manager: MediaDataManager, target: AlbumItem?, items: List<MediaItem>?, listener: LoadProgressListener?) =
    manager.updateAlbumItems(target, items, listener)
