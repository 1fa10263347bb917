/*
 * Swaps one set of media items for another in the MediaDataManager, which is obtained on IO.
 * replaceItems receives the items to remove and the items to add. It runs on the caller's
 * dispatcher, and no preload check is made.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveAddMediaItemsJob(
    private val viewModel: MediaEditViewModel,
    private val removeItems: List<MediaItem>,
    private val addItems: List<MediaItem>
) {

    suspend fun run() {
        val mediaDataManager: MediaDataManager =
            withContext(Dispatchers.IO, GalleryManagerInitializer(viewModel.getApplication(), null))

        mediaDataManager.replaceItems(removeItems, addItems)

    }

}
