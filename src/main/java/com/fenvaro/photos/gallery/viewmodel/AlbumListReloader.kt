/*
 * Reloads AlbumViewModel's album list the same way as loadAlbumList, but queries album mode 16.
 * The gallery manager is built on the IO dispatcher, and nothing is published while data is still
 * preloading.
 */
package com.fenvaro.photos.gallery.viewmodel

import album.state.AlbumData
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.queryPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AlbumViewModel.reloadAlbumList() = viewModelScope.launch {
    val application = getApplication<Application>()
    val data = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(application)
    }
    if (data.isDataPreloading) return@launch
    // Album mode 16 (the favourite and recent entries, the create entry, then the folders) instead of 8.
    val list = data.queryPage(16, 1, null)
    val albumData = AlbumData(list)
    countAlbums(list, albumData)
    albums.value = albumData
}
