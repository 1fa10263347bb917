/*
 * Passes updated media items and a progress listener to ProcessUpdatedMediaItemsCoroutine on the
 * IO dispatcher, inside a coroutine owned by the view model.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.ProcessUpdatedMediaItemsCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun GalleryViewModel.updateMediaItemsJob(
    updatedMediaItems: List<MediaItem>,
    listener: LoadProgressListener
) {
    // The job belongs to viewModelScope and is cancelled when the view model is cleared.
    viewModelScope.launch {
        val application = getApplication<Application>()
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(application) }
        // During preloading the job returns here, so this call never hands the listener to
        // ProcessUpdatedMediaItemsCoroutine.
        if (manager.isDataPreloading()) return@launch
        withContext(Dispatchers.IO) {
            ProcessUpdatedMediaItemsCoroutine(manager, updatedMediaItems, listener)
        }
    }
}
