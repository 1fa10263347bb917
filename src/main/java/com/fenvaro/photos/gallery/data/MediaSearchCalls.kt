/*
 * Suspend search calls on MediaDataManager; MediaSearchLoader builds a new MultiHelper for each
 * call.
 */
package com.fenvaro.photos.gallery.data

import app.work.MultiHelper
import gallery.SearchResultGroupItem

// Search calls; they wait on MultiHelper's media search.

suspend fun ResolveSearchResultCoroutine(manager: MediaDataManager, item: SearchResultGroupItem) = manager.resolveSearchResultCoroutine(item)

/**
 * The unchecked cast only tells the compiler the element type; an element of another type fails
 * when it is read, not here.
 */
suspend fun MediaSearchLoader(manager: MediaDataManager, searchText: String): List<SearchResultGroupItem> =
    @Suppress("UNCHECKED_CAST")
    (MultiHelper(manager.dataStore.imageItems, manager.dataStore.videoItems, manager.dataStore.database).searchMedia(searchText) as List<SearchResultGroupItem>)

suspend fun SearchMediaItemsCoroutine(manager: MediaDataManager, searchText: String) = manager.searchMediaItemsCoroutine(searchText)
