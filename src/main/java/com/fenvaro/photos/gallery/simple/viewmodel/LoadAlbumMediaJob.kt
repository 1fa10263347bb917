/*
 * Fetches the gallery data manager on the IO dispatcher. Unless it is still preloading, the
 * album's media is loaded there too and set into viewModel.liveData. setValue runs on the calling
 * context, so callers must be on the main thread.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.loadAlbumMedia
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * load_album_media job
 */
internal suspend fun loadAlbumMedia(
    viewModel: MediaViewModel,
    albumPath: String?,
    mediaType: Int,
    fileSourceType: Int
) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer[viewModel.getApplication()]
    }
    if (!dataManager.isDataPreloading()) {
        viewModel.liveData.setValue(
            withContext(Dispatchers.IO) {
                dataManager.loadAlbumMedia(albumPath, mediaType, fileSourceType)
            }
        )
    }
}
