/*
 * Builds a MultiHelper over the store's current images, videos and database, and returns its
 * summary search for the text as a single result group.
 */
package com.fenvaro.photos.gallery.data

import app.work.MultiHelper
import gallery.SearchResultGroupItem

suspend fun MediaDataManager.searchMediaItemsCoroutine(searchText: String): SearchResultGroupItem {
    val helper = MultiHelper(
        this.dataStore.imageItems,
        this.dataStore.videoItems,
        this.dataStore.database
    )
    return helper.searchSummary(searchText)
}
