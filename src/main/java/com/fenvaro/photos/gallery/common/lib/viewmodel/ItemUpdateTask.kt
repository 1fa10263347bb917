/*
 * Resolves one SearchResultGroupItem through ResolveSearchResultCoroutine on Dispatchers.IO and
 * posts the result to the view model's selectedItems LiveData. It posts without any
 * isDataPreloading check.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.ResolveSearchResultCoroutine
import gallery.SearchResultGroupItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemUpdateTask(
    private val viewModel: GalleryViewModel,
    private val item: SearchResultGroupItem
) {
    suspend fun run() {
        val liveData = viewModel.selectedItems
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(viewModel.getApplication()) }
        // postValue may be called from any thread. If several posts land before the main thread
        // runs, observers see only the last value.
        liveData.postValue(
            withContext(Dispatchers.IO) {
                ResolveSearchResultCoroutine(
                    manager, item
                )
            }
        )
    }
}
