/*
 * Saves media items by building the manager on the IO dispatcher and passing the list to its
 * loadItems extension.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.loadItems
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaEditViewModel.saveMediaItems(mediaItems: List<MediaItem>) {
    val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    // Unlike the manager construction, this runs on the caller's dispatcher, and there is no
    // preloading check.
    manager.loadItems(mediaItems)
}
