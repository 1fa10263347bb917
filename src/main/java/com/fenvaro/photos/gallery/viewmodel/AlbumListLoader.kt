/*
 * Loads the album list for AlbumViewModel. The gallery manager is built on the IO dispatcher, the
 * call does nothing while data is preloading, and otherwise it queries, counts and publishes the
 * albums.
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

fun AlbumViewModel.loadAlbumList() = viewModelScope.launch {
    val application = getApplication<Application>()
    val data = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(application)
    }
    // Returns without touching albums, so observers keep their old value.
    if (data.isDataPreloading) return@launch
    // Album mode 8 of all media (type 1): the albums, the pinned ones first.
    val list = data.queryPage(8, 1, null)
    val albumData = AlbumData(list)
    countAlbums(list, albumData)
    // viewModelScope runs on the main dispatcher, so the value is set on the main thread.
    albums.value = albumData
}
