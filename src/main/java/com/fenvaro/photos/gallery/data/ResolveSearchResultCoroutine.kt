/*
 * Runs the search for a result group's title again against the store's current images, videos and
 * database. It returns the fresh group whose title equals the old one. If there is no title or no
 * such group, it returns the input group with its counts and media list cleared.
 */
package com.fenvaro.photos.gallery.data

import android.text.TextUtils
import app.work.MultiHelper
import gallery.SearchResultGroupItem

suspend fun MediaDataManager.resolveSearchResultCoroutine(item: SearchResultGroupItem): SearchResultGroupItem {
    val helper = MultiHelper(
        this.dataStore.imageItems,
        this.dataStore.videoItems,
        this.dataStore.database
    )
    var matching: SearchResultGroupItem? = null
    // A null title skips the search entirely, so the input group falls through to the cleared
    // fallback.
    val searchText = item.title
    if (searchText != null) {
        var results: ArrayList<SearchResultGroupItem> =
            if (item.type == -1) {
                arrayListOf(helper.searchSummary(searchText))
            } else {
                @Suppress("UNCHECKED_CAST")
                (helper.searchMedia(searchText) as ArrayList<SearchResultGroupItem>)
            }
        if (!results.isEmpty()) {
            for (result in results) {
                // A later equal title replaces an earlier one, so if several groups share the
                // title, the last one is returned.
                if (TextUtils.equals(searchText, result.title)) {
                    matching = result
                }
            }
        }
    }
    // No match found: return the original item with its counts and media cleared
    return matching ?: item.apply {
        count = 0
        videoCount = 0
        imageCount = 0
        mediaList.clear()
    }
}
