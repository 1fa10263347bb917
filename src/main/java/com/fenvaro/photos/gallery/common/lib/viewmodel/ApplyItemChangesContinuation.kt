/*
 * Swaps media items in the gallery data manager: the manager comes from running its init block on
 * the IO dispatcher, then replaceItems receives the removals and additions together.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun GalleryViewModel.applyItemChanges(
    removeItems: List<MediaItem>,
    addItems: List<MediaItem>
) {
    val dataManagerInit = GalleryManagerInitCoroutine(getApplication())
    val dataManager = withContext(Dispatchers.IO, dataManagerInit)
    dataManager.replaceItems(removeItems, addItems)
}
