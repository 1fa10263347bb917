/*
 * Loads external videos from MediaStore into VideoItems the same way: query, map each row, reset
 * the cached column indices, sort with MediaItem.SORT_COMPARATOR and replace the repository's
 * videoItems. A query that throws is logged and leaves videoItems as it was.
 */
package com.fenvaro.photos.gallery.data.store

import android.database.Cursor
import android.provider.MediaStore
import gallery.VideoItemCreator
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.util.ArrayList
import java.util.Collections

internal suspend fun MediaRepository.loadVideoItems() {
    // Catching here turns a failed query into a null cursor, so nothing below runs.
    var cursor: Cursor? = try {
        contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoItem.PROJECTION, null, null,
            "datetaken DESC, _id DESC"
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (cursor != null) {
        val list = ArrayList<VideoItem>()
        while (cursor.moveToNext()) {
            // Rows that VideoItemCreator cannot map return null and are skipped without stopping
            // the loop.
            val videoItem = VideoItemCreator.fromCursor(cursor, false) ?: continue
            list.add(videoItem)
        }
        // Reset the cached column indices for the next query
        VideoItem.idColumn = -1
        VideoItem.titleColumn = -1
        VideoItem.displayNameColumn = -1
        VideoItem.mimeTypeColumn = -1
        VideoItem.bucketIdColumn = -1
        VideoItem.bucketDisplayNameColumn = -1
        VideoItem.dateTakenColumn = -1
        VideoItem.dateAddedColumn = -1
        VideoItem.dateModifiedColumn = -1
        VideoItem.widthColumn = -1
        VideoItem.heightColumn = -1
        VideoItem.resolutionColumn = -1
        VideoItem.durationColumn = -1
        VideoItem.sizeColumn = -1
        VideoItem.dataColumn = -1
        VideoItem.latitudeColumn = -1
        VideoItem.longitudeColumn = -1
        VideoItem.dateExpiresColumn = -1

        Collections.sort(list, MediaItem.SORT_COMPARATOR)
        videoItems = list
        // The cursor is closed only after the list is published.
        cursor.close()
    }
}
