/*
 * Creates the manager on IO, stops early while data is preloading, runs MediaListCoroutine on IO
 * with the caller's list, and only after that step returns starts saveMediaList on the same list.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaListCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun GalleryViewModel.loadMediaItemsJob(mediaItems: MutableList<MediaItem>) {
    viewModelScope.launch {
        val application = getApplication<Application>()
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(application) }
        if (manager.isDataPreloading()) return@launch
        withContext(Dispatchers.IO) {
            MediaListCoroutine(manager, mediaItems)
        }
        // Started after the IO step has finished, so saveMediaList gets the list as
        // MediaListCoroutine left it.
        viewModelScope.launch {
            saveMediaList(mediaItems)
        }
    }
}
