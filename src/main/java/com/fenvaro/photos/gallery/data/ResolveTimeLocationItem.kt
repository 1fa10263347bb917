package com.fenvaro.photos.gallery.data

import android.text.TextUtils
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import app.media.ObjectWrapper
import app.model.TimeLocationGrouper

/**
 * Looks up the stored entry with the same name as [item]; the last match wins.
 * Without a match, [item] is returned with its counts, items and total size cleared.
 */
fun MediaDataManager.resolveTimeLocationItem(item: TimeLocationItem): TimeLocationItem {
    // A groupMode of 0 groups the store's in-memory images and videos; any other value builds the
    // items from the database.
    val candidates = if (item.groupMode == 0) {
        TimeLocationGrouper(store.imageItems, store.videoItems).groupByTimeLocation()
    } else {
        ObjectWrapper(store.database).getLocationImage() as MutableList<TimeLocationItem>
    }
    // lastOrNull lets a later entry with a duplicate name win. TextUtils.equals also counts two
    // null names as a match.
    return candidates.lastOrNull { current -> TextUtils.equals(item.title, current.title) }
        ?: item.apply {
            count = 0
            videoCount = 0
            imageCount = 0
            items.clear()
            totalSize = 0L
        }
}
