/*
 * Runs ProcessMediaWithProgress over a list of media items and submits the resulting list to the
 * UI. run gets the MediaDataManager on IO and returns with no submission while data is preloading.
 * Otherwise it processes the items on IO, passing the progress listener through, and hands the
 * result to submitMediaList.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import callback.ItemChangeCallback
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.ProcessMediaWithProgress
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMediaItemsJob(
    private val viewModel: GalleryViewModel,
    private val mediaItems: List<MediaItem>,
    private val listener: LoadProgressListener,
    private val itemChangeCallback: ItemChangeCallback
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored, so launching this job behaves like calling run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaDataManager: MediaDataManager =
            withContext(Dispatchers.IO, GalleryManagerInitializer(viewModel.getApplication(), null))

        if (mediaDataManager.isDataPreloading()) {
            return
        }

        // The result reaches submitMediaList on the caller's context after withContext returns.
        // itemChangeCallback must be a CallbackRouter, or the cast throws.
        val mediaItem = withContext(Dispatchers.IO) {
            ProcessMediaWithProgress(
                mediaDataManager,
                mediaItems,
                listener,
            )
        }

        (itemChangeCallback as CallbackRouter).submitMediaList(mediaItem)
    }
}
