/*
 * Loads the media list for one media type on Dispatchers.IO and posts it to SelectionEvents, along
 * with the clicked item's position in it. The select-mode LiveData are used when inSelect is true
 * and the detail ones otherwise. While the manager reports preloading, nothing is posted.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.SortedMediaQuery
import com.fenvaro.photos.gallery.data.bean.MediaItem
import selection.SelectionEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

class ClickItemSelectTask(
    private val viewModel: GalleryViewModel,
    private val mediaType: Int,
    private val clickItem: MediaItem?,
    private val inSelect: Boolean
) {
    suspend fun run() {
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(viewModel.getApplication()) }

        if (manager.isDataPreloading()) {
            return
        }

        val items =
            withContext(Dispatchers.IO) { SortedMediaQuery(manager, mediaType) }
        clickItem?.let {
            // binarySearch needs items ordered by MediaItem.SORT_COMPARATOR. An item not found
            // gives a negative index, so no position is posted, though the list still is.
            val index = Collections.binarySearch(items, clickItem, MediaItem.SORT_COMPARATOR)
            if (index >= 0) {
                if (inSelect) {
                    SelectionEvents.selectDetailPosition.postValue(index)
                } else {
                    SelectionEvents.detailPosition.postValue(index)
                }

            }
        }
        if (inSelect) {
            SelectionEvents.selectDetailItems.postValue(items)
        } else {
            SelectionEvents.detailItems.postValue(items)
        }
    }
}
