/*
 * Merges the MediaStore image list into the app's image table under the albumDao lock. An empty
 * table gets every item inserted in one transaction. Otherwise each item matched to a stored row
 * takes over the app-kept fields, is written back only if it still differs, and has its
 * featured-image row replaced or dropped. The mutated list is returned.
 */
package com.fenvaro.photos.gallery.data.store

import android.text.TextUtils
import c7.MediaDaoImpl
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.util.DurationFormatter
import java.util.ArrayList
import java.util.Collections

internal suspend fun MediaRepository.updateImageItems(): List<ImageItem> {
    val store = albumDao
    val list = imageItems
    // Callers that also lock albumDao cannot interleave with this merge; isCancelled is cleared at
    // the start of each pass.
    synchronized(store) {
        store.isCancelled = false
        if (store.isFirstSync) {
            store.notifyChanged()
        }
        val storedItems: ArrayList<ImageItem> = (store.mediaDao as MediaDaoImpl).queryImages()
        if (storedItems.isEmpty()) {
            // Nothing stored yet: insert every MediaStore item in one transaction
            store.notifyChanged()
            val mediaDao = store.mediaDao as MediaDaoImpl
            val database = mediaDao.database
            database.assertNotMainThread()
            // If the insert throws, endTransaction runs without setTransactionSuccessful and the
            // batch is rolled back, so none of the items are written.
            database.beginTransaction()
            try {
                mediaDao.imageInsertionAdapter.insert(list)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } else {
            val updatedItems = ArrayList<ImageItem>()
            val newFeaturedItems = ArrayList<FeaturedImageItem>()
            val staleFeaturedItems = ArrayList<FeaturedImageItem>()
            for (item in list) {
                // binarySearch needs storedItems ordered consistently with searchComparator;
                // MediaStore items with no stored match get a negative index and are neither
                // inserted nor updated here.
                val index = Collections.binarySearch(storedItems, item, store.searchComparator)
                val storedItem = if (index >= 0) storedItems[index] else null
                if (storedItem != null) {
                    // Keep the values that are only kept in the app's database
                    item.isFavorite = storedItem.isFavorite
                    item.favoriteTime = storedItem.favoriteTime
                    item.isPrivate = storedItem.isPrivate
                    item.isRecycled = storedItem.isRecycled
                    item.recycledDate = storedItem.recycledDate
                    item.country = storedItem.country
                    item.adminArea = storedItem.adminArea
                    item.locality = storedItem.locality
                    item.subLocality = storedItem.subLocality
                    item.feature = storedItem.feature
                    item.labels = storedItem.labels
                    // Date labels are reused only after the first sync and only for an unchanged
                    // timestamp.
                    if (!store.isFirstSync && item.timestamp == storedItem.timestamp) {
                        item.dateText = storedItem.dateText
                        item.monthText = storedItem.monthText
                        item.weekText = storedItem.weekText
                        item.yearText = storedItem.yearText
                    }
                    // Comparing after the copy means the app-kept fields cannot by themselves mark
                    // an item as updated.
                    if (storedItem != item) {
                        updatedItems.add(item)
                        val featuredItem = (store.mediaDao as MediaDaoImpl).getFeaturedImage(item.mediaId)
                        // The old featured row is always dropped; a replacement built from the
                        // item is added only when both date texts match, otherwise the image stops
                        // being featured.
                        if (featuredItem != null) {
                            staleFeaturedItems.add(featuredItem)
                            val featuredDateText = featuredItem.featuredDateText
                                ?: DurationFormatter.format(featuredItem.timestamp)
                            val dateText = item.dateText ?: DurationFormatter.format(item.timestamp)
                            item.dateText = dateText
                            if (TextUtils.equals(featuredDateText, dateText)) {
                                val newFeaturedItem = FeaturedImageItem(item)
                                newFeaturedItem.featuredDateText = featuredDateText
                                newFeaturedItems.add(newFeaturedItem)
                            }
                        }
                    }
                }
            }
            // Later passes notify here, after matching, rather than before the query.
            if (!store.isFirstSync) {
                store.notifyChanged()
            }
            if (updatedItems.size > 0) {
                (store.mediaDao as MediaDaoImpl).updateImages(updatedItems)
            }
            // Stale featured rows are deleted before the replacements are inserted, so the new
            // rows are written after the old ones are gone.
            if (!staleFeaturedItems.isEmpty()) {
                (store.mediaDao as MediaDaoImpl).deleteFeaturedImages(staleFeaturedItems)
            }
            if (!newFeaturedItems.isEmpty()) {
                val mediaDao = store.mediaDao as MediaDaoImpl
                val database = mediaDao.database
                database.assertNotMainThread()
                database.beginTransaction()
                try {
                    mediaDao.featuredImageInsertionAdapter.insert(newFeaturedItems)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            // Later passes may reuse stored date labels from now on.
            store.isFirstSync = false
            Collections.sort(storedItems, store.sortComparator)
        }
    }
    return list
}
