/*
 * Runs a text search: MediaSearchLoader gets the manager and searchText on Dispatchers.IO, and its
 * result is posted to searchResults. While the manager is preloading, the task returns and
 * searchResults keeps its previous value.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaSearchLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchMediaTask(
    private val viewModel: GalleryViewModel,
    private val searchText: String
) {
    suspend fun run() {
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(viewModel.getApplication()) }

        if (manager.isDataPreloading()) {
            return
        }

        viewModel.searchResults.postValue(
            withContext(Dispatchers.IO) {
                MediaSearchLoader(
                    manager, searchText
                )
            }
        )
    }
}
