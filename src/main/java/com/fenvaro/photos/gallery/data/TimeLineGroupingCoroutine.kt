/*
 * Builds a flat timeline for a media type. Items pass through BackgroundViewModelProvider and are
 * grouped under a month, year or day key. The first item of each key becomes a header, flagged as
 * today or yesterday and kept in TimeComparator(3) order; later items are inserted in order into
 * that key's group. The result is each header followed by its group, with the header's childCount
 * and timeLineType set.
 */
package com.fenvaro.photos.gallery.data

import comparators.TimeComparator
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem
import gallery.MediaItem2
import java.util.ArrayList
import java.util.Calendar
import com.fenvaro.photos.util.DurationFormatter
import propdb.BackgroundViewModelProvider

// mediaType: 1 = all media, 2 = images, 4 = videos
suspend fun MediaDataManager.timeLineGroups(timeLineType: Int, mediaType: Int): List<MediaItem2> {
    val mediaItems = ArrayList<MediaItem>()
    when (mediaType) {
        1 -> {
            mediaItems.addAll(dataStore.imageItems)
            mediaItems.addAll(dataStore.videoItems)
        }
        2 -> {
            mediaItems.addAll(dataStore.imageItems)
        }
        4 -> {
            mediaItems.addAll(dataStore.videoItems)
        }
    }
    val vm = BackgroundViewModelProvider(mediaItems)

    // start grouping
    val res = ArrayList<MediaItem2>()
    val headerItemComparator = TimeComparator(3)
    val groups = vm.groupMap
    val headers = vm.timeLineGroups
    for (item in vm.items) {
        if (item == null) {
            continue
        }
        val key: String?
        when (timeLineType) {
            0 -> {
                key = item.monthKey
            }
            1 -> {
                key = item.yearKey
            }
            else -> {
                key = item.dayKey
            }
        }
        if (key == null) {
            continue
        }
        val timeline = groups.get(key)
        // An empty group means the key is new, so the item is put under the key and wrapped in a
        // new header.
        if (timeline.isEmpty()) {
            val first = item
            groups.put(key, first)
            // construct TimelineGroupItem
            val headerItem = TimeLineGroupItem(first)
            val currentDate = DurationFormatter.currentDate
            val headerDate = DurationFormatter.targetDate
            val currentCal = Calendar.getInstance()
            val headerCal = Calendar.getInstance()
            // Both dates are shared DurationFormatter fields, so they are set and copied into the
            // calendars under one lock.
            synchronized(DurationFormatter) {
                currentDate.time = System.currentTimeMillis()
                headerDate.time = headerItem.timestamp
                currentCal.time = currentDate
                headerCal.time = headerDate
            }
            // Today means the same era, year and day of year as now, so the same calendar day one
            // year back is not today.
            headerItem.isToday =
                (currentCal[Calendar.ERA] == headerCal[Calendar.ERA] &&
                        currentCal[Calendar.YEAR] == headerCal[Calendar.YEAR] &&
                        currentCal[Calendar.DAY_OF_YEAR] == headerCal[Calendar.DAY_OF_YEAR]);
            val headerTime = headerItem.timestamp
            headerItem.isYesterday = synchronized(DurationFormatter) {
                currentDate.time = System.currentTimeMillis()
                headerDate.time = headerTime
                val yesterdayCal = Calendar.getInstance()
                val dateCal = Calendar.getInstance()
                yesterdayCal.time = currentDate
                dateCal.time = headerDate
                // step back one day so that the turn of the year is handled
                yesterdayCal.add(Calendar.DAY_OF_YEAR, -1)
                yesterdayCal[Calendar.YEAR] == dateCal[Calendar.YEAR] &&
                        yesterdayCal[Calendar.DAY_OF_YEAR] == dateCal[Calendar.DAY_OF_YEAR]
            }
            // add header item
            val index: Int = headers.binarySearch(headerItem, headerItemComparator)
            // A negative binarySearch result is -(insertion point) - 1, so abs(index) - 1 is the
            // insertion point; for example, -3 gives 2. A header that compares equal to one
            // already present is not added.
            if (index < 0) {
                val idx = Math.abs(index) - 1
                headers.add(idx, headerItem)
            }
        } else {
            // Later items of the key are inserted in MediaItem.COMPARATOR order. An item that
            // compares equal to one already in the group is dropped.
            val index: Int = timeline.binarySearch(item, MediaItem.COMPARATOR)
            if (index < 0) {
                val idx = Math.abs(index) - 1
                timeline.add(idx, item)
            }
        }
    }

    val headerSize = headers.size
    // Headers are emitted in their sorted order, each followed by its whole group. The group is
    // looked up with the same key choice as above.
    for (i in 0 until headerSize) {
        val headerItem = headers.get(i)
        headerItem.timeLineType = timeLineType
        val timeLine = when (timeLineType) {
            0 -> {
                headerItem.monthKey
            }
            1 -> {
                headerItem.yearKey
            }
            else -> {
                headerItem.dayKey
            }
        }
        val itemGroup = groups.get(timeLine)
        res.add(headerItem)
        res.addAll(itemGroup)
        headerItem.childCount = itemGroup.size
    }

    return res
}
