/*
 * Resolves a TimeLocationItem through ResolveTimeLocationItem on Dispatchers.IO and posts the
 * result to the view model's selection LiveData. The manager is also built on Dispatchers.IO, and
 * no isDataPreloading check is made.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.ResolveTimeLocationItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimeLocationTask(
    private val viewModel: GalleryViewModel,
    private val timeLocationItem: TimeLocationItem
) {
    suspend fun run() {
        // The LiveData reference is taken before either IO step, and postValue then hands the
        // value to observers on the main thread.
        val liveData = viewModel.selection
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(viewModel.getApplication()) }
        liveData.postValue(
            withContext(Dispatchers.IO) {
                ResolveTimeLocationItem(
                    manager, timeLocationItem
                )
            }
        )
    }
}
