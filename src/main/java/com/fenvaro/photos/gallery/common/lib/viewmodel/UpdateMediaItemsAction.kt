/*
 * Pushes changed media items to the data manager, which reports through a LoadProgressListener.
 * Because the class implements suspend (CoroutineScope) -> Unit, an instance can be passed
 * straight to launch as its block, and invoke just delegates to run.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.updateMediaItems
import com.fenvaro.photos.gallery.data.isReleased
import android.app.Application
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateMediaItemsAction(
    private val viewModel: GalleryViewModel,
    private val mUpdatedMediaItems: List<MediaItem>, private val listener: LoadProgressListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val application = viewModel.getApplication<Application>()
        val mediaDataManager = withContext(Dispatchers.IO) { GalleryManagerInitializer.getInstance(application) }
        // A released manager ends the action silently, so the listener gets no callback from it.
        if (mediaDataManager.isReleased()) return
        // Unlike the manager lookup, this call is not wrapped in withContext and runs on the
        // caller's dispatcher.
        mediaDataManager.updateMediaItems(mUpdatedMediaItems, listener)
    }

}
