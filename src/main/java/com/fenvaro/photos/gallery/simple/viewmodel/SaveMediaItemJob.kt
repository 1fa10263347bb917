/*
 * Saves a media item into the gallery, optionally under a given path, with the supplied
 * MediaCallback passed along. Getting the manager and the save both run on the IO dispatcher, and
 * run returns nothing itself.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaCallback
import com.fenvaro.photos.gallery.data.SaveMediaToGallery
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveMediaItemJob(
    private val viewModel: MediaDetailViewModel,
    private val mediaItem: MediaItem,
    private val savePath: String?,
    private val saveCallback: MediaCallback
) {

    suspend fun run() {
        val context = viewModel.getApplication<Application>()
        val manager = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(context)
        }
        // The value of this block is discarded, and savePath may be null; it is passed on
        // unchanged.
        withContext(Dispatchers.IO) {
            SaveMediaToGallery(manager, mediaItem, savePath, saveCallback)
        }
    }
}
