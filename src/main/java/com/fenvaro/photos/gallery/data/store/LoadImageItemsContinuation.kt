/*
 * Queries MediaStore for external images and maps each cursor row to an ImageItem. It then sorts
 * the list with MediaItem.SORT_COMPARATOR and publishes it as the repository's imageItems. A
 * failed query is logged and leaves imageItems unchanged.
 */
package com.fenvaro.photos.gallery.data.store

import android.database.Cursor
import android.provider.MediaStore
import gallery.ImageItemCursorMapper
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import java.util.ArrayList
import java.util.Collections

internal suspend fun MediaRepository.loadImageItems() {
    // Any exception from query becomes a null cursor, so the whole load is skipped.
    var cursor: Cursor? = try {
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageItem.PROJECTION, null, null,
            "datetaken DESC, _id DESC"
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (cursor != null) {
        val arrayList = ArrayList<ImageItem>()
        while (cursor.moveToNext()) {
            // Rows the mapper cannot turn into an item come back null and are dropped.
            val imageItem = ImageItemCursorMapper.fromCursor(cursor, false) ?: continue
            arrayList.add(imageItem)
        }
        // Reset the cached column indices for the next query
        ImageItem.orientationColumn = -1
        ImageItem.idColumn = -1
        ImageItem.titleColumn = -1
        ImageItem.displayNameColumn = -1
        ImageItem.mimeTypeColumn = -1
        ImageItem.bucketIdColumn = -1
        ImageItem.bucketDisplayNameColumn = -1
        ImageItem.dateTakenColumn = -1
        ImageItem.dateAddedColumn = -1
        ImageItem.dateModifiedColumn = -1
        ImageItem.widthColumn = -1
        ImageItem.heightColumn = -1
        ImageItem.resolutionColumn = -1
        ImageItem.dataColumn = -1

        // Sorting happens before the assignment, so the list published here is already ordered.
        Collections.sort(arrayList, MediaItem.SORT_COMPARATOR)
        imageItems = arrayList

        cursor.close()
    }
}
