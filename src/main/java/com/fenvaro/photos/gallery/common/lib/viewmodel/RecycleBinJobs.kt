package com.fenvaro.photos.gallery.common.lib.viewmodel

import androidx.lifecycle.viewModelScope
import c7.MediaDaoImpl
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.PrivateMediaLoader
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.MediaListResult

/** Recycle bin and private vault lists and actions of the album child screens (results on albumList, progress on dataState). */
private fun GalleryViewModel.withManager(block: suspend (MediaDataManager) -> Unit) = viewModelScope.launch {
    val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    if (!manager.isDataPreloading()) block(manager)
}

private fun GalleryViewModel.postList(items: List<MediaItem>) {
    val result = MediaListResult(ArrayList<Any?>(items), items, 3)
    GalleryViewModel.countMediaTypes(items, result)
    albumList.value = result
}

/** Items in the recycle bin (MediaStore's trash from R on), newest first; [mediaType] 2 images, 4 videos, else both. */
fun GalleryViewModel.loadRecycledMedia(mediaType: Int, containAd: Boolean, stepLength: Int, spanCount: Int) = withManager { manager ->
    val store = manager.dataStore
    val items = withContext(Dispatchers.IO) {
        when (mediaType) {
            2 -> store.loadRecycledImages()
            4 -> store.loadRecycledVideos()
            else -> (store.loadRecycledImages() + store.loadRecycledVideos()).sortedWith(MediaItem.SORT_COMPARATOR)
        }
    }
    postList(items)
}

fun GalleryViewModel.loadPrivateMedia(mediaType: Int, containAd: Boolean, stepLength: Int, spanCount: Int) = withManager { manager ->
    postList(withContext(Dispatchers.IO) { PrivateMediaLoader(manager, mediaType) })
}

/** Deletes the items for good. */
fun GalleryViewModel.deleteMediaItems(items: List<MediaItem>) = withManager { manager ->
    withContext(Dispatchers.IO) { manager.dataStore.deleteItems(ArrayList(items), dataState) }
}

/** Brings the items back from the recycle bin. */
fun GalleryViewModel.restoreMediaItems(items: List<MediaItem>) = withManager { manager ->
    withContext(Dispatchers.IO) { manager.dataStore.updateMedia(ArrayList(items), dataState) }
}

/** Moves the items out of the private vault; the vault screen refreshes through [callback]. */
fun GalleryViewModel.decryptMediaItems(items: List<MediaItem>, callback: CallbackRouter) = withManager { manager ->
    val restored = withContext(Dispatchers.IO) { manager.dataStore.updateMedia(ArrayList(items), dataState) }
    callback.onChildListChanged(restored)
}
