/*
 * Launches a coroutine in the view model's scope that creates the gallery manager on the IO
 * dispatcher and, unless data is still preloading, runs AlbumMediaUpdateCoroutine there with the
 * target album, the media items and dataState.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.AlbumMediaUpdateCoroutine
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun GalleryViewModel.addMediaToAlbumJob(
    target: AlbumItem,
    mediaItems: List<MediaItem>
) {
    viewModelScope.launch {
        val application = getApplication<Application>()
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(application) }
        // While preloading, the request is simply dropped; nothing retries it.
        if (manager.isDataPreloading()) return@launch
        withContext(Dispatchers.IO) {
            AlbumMediaUpdateCoroutine(manager, target, mediaItems, dataState)
        }
    }
}
