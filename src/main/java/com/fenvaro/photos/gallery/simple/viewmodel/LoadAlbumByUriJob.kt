/*
 * Loads an album for a content URI or album path and publishes it to the view model's album
 * LiveData. The manager comes from GalleryManagerInitializer with the application context, and
 * both that step and the album lookup run on the IO dispatcher.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import android.net.Uri
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.UriAlbumLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadAlbumByUriJob(
    private val viewModel: MediaDetailViewModel,
    private val uri: Uri?,
    private val albumPath: String?
) {

    suspend fun run() {
        val context = viewModel.getApplication<Application>()
        val manager = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(context)
        }
        // While data is still preloading the LiveData is left untouched, so observers keep
        // whatever value they last saw.
        if (manager.isDataPreloading()) return

        val albumLiveData = viewModel.albumLiveData
        val album = withContext(Dispatchers.IO) {
            UriAlbumLoader(manager, uri, albumPath)
        }
        albumLiveData.postValue(album)
    }
}
