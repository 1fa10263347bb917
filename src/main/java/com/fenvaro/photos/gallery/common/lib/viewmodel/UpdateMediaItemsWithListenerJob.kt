/*
 * Performs the same update as UpdateMediaItemsJob but forwards an optional progress listener and
 * takes a GalleryViewModel. run gets the MediaDataManager on IO and returns untouched while data
 * is preloading. Otherwise it runs UpdateMediaItemsCoroutine on IO.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.UpdateMediaItemsCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateMediaItemsWithListenerJob(
    private val viewModel: GalleryViewModel,
    private val mUpdatedMediaItems: MutableList<MediaItem>,
    private val listener: LoadProgressListener?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets an instance be passed directly to launch as its block, and the scope argument is
     * ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaDataManager: MediaDataManager =
            withContext(Dispatchers.IO, GalleryManagerInitializer(viewModel.getApplication(), null))

        if (mediaDataManager.isDataPreloading()) {
            return
        }

        withContext(Dispatchers.IO) { UpdateMediaItemsCoroutine(mediaDataManager, mUpdatedMediaItems, listener) }
    }
}
