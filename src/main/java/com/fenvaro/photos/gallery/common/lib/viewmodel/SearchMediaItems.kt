/*
 * Extends GalleryViewModel to run a text search on the IO dispatcher and publish the matches to
 * searchResults.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.SearchMediaItemsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryViewModel.searchMediaItems(searchText: String) {
    val data = searchResults
    val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    val searchMediaItemsCoroutine = withContext(Dispatchers.IO) {
        SearchMediaItemsCoroutine(
            manager,
            searchText
        )
    }
    // Each call replaces the previous results. With no preloading check, searches also run while
    // the manager preloads.
    data.value=searchMediaItemsCoroutine
}
