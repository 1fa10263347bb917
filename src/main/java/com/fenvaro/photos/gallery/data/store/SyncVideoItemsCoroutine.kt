/*
 * Merges the freshly loaded video items with the visible videos already in the database. If the
 * database has none, it inserts all items in one transaction. Otherwise it finds each item's
 * stored row by binary search and copies the favorite, private and location fields onto the item,
 * plus the formatted text fields unless a reload is pending. It also collects rows to delete and
 * featured entries to replace, applies them after the loop, clears the reload flag and re-sorts
 * the queried list.
 */
package com.fenvaro.photos.gallery.data.store

import android.text.TextUtils
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.util.DurationFormatter
import java.util.ArrayList
import java.util.Collections

internal suspend fun MediaRepository.syncVideoItems(): List<VideoItem> {
    val cache = albumCache
    val items = videoItems
    cache.changed = false
    val now = System.currentTimeMillis()
    if (cache.needsReload) {
        cache.flush()
    }
    // 查询数据库中已有的视频
    val database = cache.mediaDao
    val cursorItems = database.getVisibleVideos()
    AppLog.i(TAG, "VideoMediaStoreProcessor.QueryTime ---> ${System.currentTimeMillis() - now}")
    // An empty result leaves nothing to match, so every item is inserted.
    if (cursorItems.isEmpty()) {
        // 查询数据库中没有需要插入所有items
        cache.flush()
        val roomDatabase = database.roomDatabase
        roomDatabase.assertNotSuspendingTransaction()
        roomDatabase.beginTransaction()
        // endTransaction commits only if setTransactionSuccessful was reached, so a failed insert
        // writes nothing.
        try {
            database.videoInsertAdapter.insert(items)
            roomDatabase.setTransactionSuccessful()
        } finally {
            roomDatabase.endTransaction()
        }
        AppLog.i(TAG, "VideoMediaStoreProcessor.insertAll ---> ${System.currentTimeMillis() - now}")
    } else {
        // 数据库中已有数据，只需更新数据项
        val deleteVideoItems = ArrayList<VideoItem>()
        val deleteFeaturedVideoItems = ArrayList<FeaturedVideoItem>()
        val insertFeaturedVideoItems = ArrayList<FeaturedVideoItem>()
        for (item in items) {
            // 二分查找item在cursorItems中的索引
            val index = Collections.binarySearch(
                cursorItems,
                item,
                cache.searchComparator
            )
            val cursorItem = if (index >= 0 && index < cursorItems.size) {
                cursorItems[index]
            }else null
            if (cursorItem != null) {
                // 保留数据库中已有的字段
                if (cursorItem.isFavorite) {
                    item.isFavorite = true
                }
                item.isPrivate = cursorItem.isPrivate
                item.privatePath = cursorItem.privatePath
                item.address = cursorItem.address
                item.countryName = cursorItem.countryName
                item.adminArea = cursorItem.adminArea
                item.locality = cursorItem.locality
                item.featureName = cursorItem.featureName
                item.latitude = cursorItem.latitude
                item.longitude = cursorItem.longitude
                // While a reload is pending, the item keeps its own duration, date, month and year
                // texts.
                if (!cache.needsReload) {
                    item.durationText = cursorItem.durationText
                    item.dateText= cursorItem.dateText
                    item.monthText = cursorItem.monthText
                    item.yearText = cursorItem.yearText
                }
                // A matched item that is not equal to its stored row but has the same duration is
                // queued for deletion, along with any featured entry it has.
                if(cursorItem != item && item.duration == cursorItem.duration){
                    deleteVideoItems.add(item)
                    val featuredItem = database.getFeaturedVideo(item.mediaId)
                    if (featuredItem != null) {
                        deleteFeaturedVideoItems.add(featuredItem)
                        // Null texts fall back to DurationFormatter output. If both texts are the
                        // same, a new featured entry is built from the item. Otherwise the old
                        // featured entry is only deleted.
                        val featuredName = featuredItem.featuredDurationText ?: DurationFormatter.format(featuredItem.duration)
                        var duration = item.durationText ?: DurationFormatter.format(item.duration)
                        item.durationText = duration
                        if (TextUtils.equals(featuredName, duration)) {
                            val tempFeaturedItem = FeaturedVideoItem(item)
                            tempFeaturedItem.featuredDurationText = featuredName
                            insertFeaturedVideoItems.add(tempFeaturedItem)
                        }
                    }

                }
            }
        }
        // With no reload pending, the cache is flushed after matching instead of before the query.
        if (!cache.needsReload) {
            cache.flush()
        }
        if (deleteVideoItems.isNotEmpty()) {
            database.removeVideos(deleteVideoItems)
        }
        // The old featured rows are deleted before their replacements are inserted below.
        if (deleteFeaturedVideoItems.isNotEmpty()) {
            // 删除数据库中旧的精选数据
            database.deleteFeaturedVideos(deleteFeaturedVideoItems)
        }
        if (insertFeaturedVideoItems.isNotEmpty()) {
            val roomDatabase = database.roomDatabase
            roomDatabase.assertNotSuspendingTransaction()
            roomDatabase.beginTransaction()
            try {
                database.featuredVideoInsertAdapter.insert(insertFeaturedVideoItems)
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        }
        AppLog.i(TAG, "VideoMediaStoreProcessor ---> ${System.currentTimeMillis() - now}")

        // The flag is cleared only on this branch, and the empty-database path leaves it as it
        // was.
        cache.needsReload = false

        // 重新对全部cursorItems进行排序
        Collections.sort(cursorItems, cache.sortComparator)
    }
    // Returns the same videoItems list, updated in place with the fields taken from stored rows.
    return items
}
