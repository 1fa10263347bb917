/*
 * Passes a mutable list of media items to insertItems on the MediaDataManager, which is obtained
 * on IO. insertItems runs on the caller's dispatcher, and no preload check is made.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplaceMediaListJob(
    private val viewModel: MediaEditViewModel,
    private val mediaList: MutableList<MediaItem>
) {

    suspend fun run() {

        val mediaDataManager: MediaDataManager =
            withContext(Dispatchers.IO, GalleryManagerInitializer(viewModel.getApplication(), null))
        mediaDataManager.insertItems(mediaList)

    }

}
