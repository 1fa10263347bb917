/*
 * Purges recycle-bin media past a cutoff, then refreshes the repository's recycled-media state.
 * load first reads every image row, then every video row, that is flagged recycled with a
 * recycledDate no later than a cutoff. It reads them through the Room DAO with raw cursors and
 * hands each list to the DAO for deletion. It then loads the remaining recycled images and videos
 * in parallel and starts geo processing, item removal and possibly a media-cache refresh on the
 * repository's own scope. Last, it clears the album and overall syncing flags and passes the
 * reloaded lists to the album media loader.
 */
package com.fenvaro.photos.gallery.data.store

import androidx.room.RoomSQLiteQuery
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import c7.MediaDaoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.fenvaro.photos.util.DurationFormatter

/**
 * Holds only the repository; every DAO, flag, scope and loader that load reads or changes lives
 * there.
 */
internal class RecycledMediaLoader(
    private val repository: MediaRepository,
) {

    /**
     * Runs in a fixed order: image purge, video purge, parallel reload, then flag updates and
     * hand-off. It returns only after the reload and any recycled-item updates are awaited. Work
     * launched on repository.scope may still be running when it returns.
     */
    suspend fun load(scope: CoroutineScope) {
        // The raw queries below need the concrete DAO's db field, so this cast throws
        // ClassCastException if the repository's mediaDao is any other implementation.
        val mediaDao = repository.mediaDao as MediaDaoImpl

        // Recycled images whose recycle date is at or before the cutoff are deleted.
        val imageCutoff = DurationFormatter.cutoffTime()
        // Takes a pooled query with one bind argument; the finally block below gives it back with
        // release once the cursor has been read.
        val imageStatement = RoomSQLiteQuery.acquire(
            "SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC",
            1
        )
        // Fills the single placeholder with the cutoff: for a cutoff of 1000, a row with
        // recycledDate 1000 is selected but one with 1001 is not, and any non-zero recycled value
        // counts as recycled.
        imageStatement.bindLong(1, imageCutoff)
        val imageDb = mediaDao.db
        // Room throws IllegalStateException here if this runs inside a suspending transaction,
        // where this blocking query must not be issued.
        imageDb.assertNotSuspendingTransaction()
        val imageCursor = DBUtil.query(imageDb, imageStatement, false)
        // The list of rows to delete is the value of the try block, so the cursor is closed and
        // the statement released even when a column lookup or read throws.
        val removeImageItems = try {
            // Each column is looked up by name once before the loop; a missing column throws
            // IllegalArgumentException instead of silently reading a wrong index.
            val orientationIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "orientation")
            val idIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "_id")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "title")
            val displayNameIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "_display_name")
            val mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mime_type")
            val widthIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "width")
            val heightIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "height")
            val sizeIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "_size")
            val pathIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "_data")
            val bucketIdIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "bucket_id")
            val bucketNameIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "bucket_display_name")
            val latitudeIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "latitude")
            val longitudeIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "longitude")
            val favoriteIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "favorite")
            val privateIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "private")
            val privatePathIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "privatePath")
            val recycledIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "recycled")
            val recycledDateIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "recycledDate")
            val recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "recycleBinPath")
            val addressIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "address")
            val adminIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "admin")
            val localityIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "locality")
            val thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "thoroughfare")
            val countryNameIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "countryName")
            val clickTimesIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "clickTimes")
            val labelIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "label")
            val dateTakenIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "datetaken")
            val dateAddedIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "date_added")
            val dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "date_modified")
            val mediaYearIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaYear")
            val mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaMonth")
            val mediaDayIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaDay")
            val mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaTimelineMonth")
            // Presized to the row count, so adding every row needs no growth.
            val items = ArrayList<ImageItem>(imageCursor.count)
            // Rows arrive newest datetaken first, ties broken by higher _id, and each row becomes
            // exactly one item in that order.
            while (imageCursor.moveToNext()) {
                val item = ImageItem(imageCursor.getInt(idIndex))
                item.orientation = imageCursor.getInt(orientationIndex)
                // Text columns keep SQL NULL as Kotlin null by checking isNull first; numeric
                // columns such as width below are read directly without that check.
                item.title = if (imageCursor.isNull(titleIndex)) null else imageCursor.getString(titleIndex)
                item.displayName = if (imageCursor.isNull(displayNameIndex)) null else imageCursor.getString(displayNameIndex)
                item.mimeType = if (imageCursor.isNull(mimeTypeIndex)) null else imageCursor.getString(mimeTypeIndex)
                item.width = imageCursor.getInt(widthIndex)
                item.height = imageCursor.getInt(heightIndex)
                item.size = imageCursor.getInt(sizeIndex)
                item.path = if (imageCursor.isNull(pathIndex)) null else imageCursor.getString(pathIndex)
                item.bucketId = imageCursor.getInt(bucketIdIndex)
                item.bucketName = if (imageCursor.isNull(bucketNameIndex)) null else imageCursor.getString(bucketNameIndex)
                item.latitude = imageCursor.getDouble(latitudeIndex)
                item.longitude = imageCursor.getDouble(longitudeIndex)
                // Integer flags map to booleans by != 0, so a stored 2 or -1 becomes true just
                // like 1.
                item.favorite = imageCursor.getInt(favoriteIndex) != 0
                item.isPrivate = imageCursor.getInt(privateIndex) != 0
                item.privatePath = if (imageCursor.isNull(privatePathIndex)) null else imageCursor.getString(privatePathIndex)
                item.recycled = imageCursor.getInt(recycledIndex) != 0
                item.recycledDate = imageCursor.getLong(recycledDateIndex)
                item.recycleBinPath = if (imageCursor.isNull(recycleBinPathIndex)) null else imageCursor.getString(recycleBinPathIndex)
                item.address = if (imageCursor.isNull(addressIndex)) null else imageCursor.getString(addressIndex)
                item.admin = if (imageCursor.isNull(adminIndex)) null else imageCursor.getString(adminIndex)
                item.locality = if (imageCursor.isNull(localityIndex)) null else imageCursor.getString(localityIndex)
                item.thoroughfare = if (imageCursor.isNull(thoroughfareIndex)) null else imageCursor.getString(thoroughfareIndex)
                item.countryName = if (imageCursor.isNull(countryNameIndex)) null else imageCursor.getString(countryNameIndex)
                item.clickTimes = imageCursor.getInt(clickTimesIndex)
                item.label = if (imageCursor.isNull(labelIndex)) null else imageCursor.getString(labelIndex)
                item.dateTaken = imageCursor.getLong(dateTakenIndex)
                item.dateAdded = imageCursor.getLong(dateAddedIndex)
                item.dateModified = imageCursor.getLong(dateModifiedIndex)
                item.mediaYear = if (imageCursor.isNull(mediaYearIndex)) null else imageCursor.getString(mediaYearIndex)
                item.mediaMonth = if (imageCursor.isNull(mediaMonthIndex)) null else imageCursor.getString(mediaMonthIndex)
                item.mediaDay = if (imageCursor.isNull(mediaDayIndex)) null else imageCursor.getString(mediaDayIndex)
                item.mediaTimelineMonth = if (imageCursor.isNull(mediaTimelineMonthIndex)) null else imageCursor.getString(mediaTimelineMonthIndex)
                items.add(item)
            }
            items
        } finally {
            imageCursor.close()
            imageStatement.release()
        }
        // Runs after the cursor is closed; when no row matches, an empty list still reaches
        // deleteImages.
        mediaDao.deleteImages(removeImageItems)

        // Recycled videos whose recycle date is at or before the cutoff are deleted.
        val videoCutoff = DurationFormatter.cutoffTime()
        // Same query shape and column mapping as for images but against VideoItem, with duration
        // and resolution added.
        val videoStatement = RoomSQLiteQuery.acquire(
            "SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC",
            1
        )
        // The cutoff is fetched again rather than reused, so if cutoffTime depends on the current
        // time the video cutoff can differ slightly from the image one.
        videoStatement.bindLong(1, videoCutoff)
        val videoDb = mediaDao.db
        videoDb.assertNotSuspendingTransaction()
        val videoCursor = DBUtil.query(videoDb, videoStatement, false)
        val removeVideoItems = try {
            val durationIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "duration")
            val resolutionIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "resolution")
            val idIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "_id")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "title")
            val displayNameIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "_display_name")
            val mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mime_type")
            val widthIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "width")
            val heightIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "height")
            val sizeIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "_size")
            val pathIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "_data")
            val bucketIdIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "bucket_id")
            val bucketNameIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "bucket_display_name")
            val latitudeIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "latitude")
            val longitudeIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "longitude")
            val favoriteIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "favorite")
            val privateIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "private")
            val privatePathIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "privatePath")
            val recycledIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "recycled")
            val recycledDateIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "recycledDate")
            val recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "recycleBinPath")
            val addressIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "address")
            val adminIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "admin")
            val localityIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "locality")
            val thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "thoroughfare")
            val countryNameIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "countryName")
            val clickTimesIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "clickTimes")
            val labelIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "label")
            val dateTakenIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "datetaken")
            val dateAddedIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "date_added")
            val dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "date_modified")
            val mediaYearIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaYear")
            val mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaMonth")
            val mediaDayIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaDay")
            val mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaTimelineMonth")
            val items = ArrayList<VideoItem>(videoCursor.count)
            while (videoCursor.moveToNext()) {
                val item = VideoItem(videoCursor.getInt(idIndex))
                // duration is read as a long with no null check, while resolution is nullable text
                // like the other string columns.
                item.duration = videoCursor.getLong(durationIndex)
                item.resolution = if (videoCursor.isNull(resolutionIndex)) null else videoCursor.getString(resolutionIndex)
                item.title = if (videoCursor.isNull(titleIndex)) null else videoCursor.getString(titleIndex)
                item.displayName = if (videoCursor.isNull(displayNameIndex)) null else videoCursor.getString(displayNameIndex)
                item.mimeType = if (videoCursor.isNull(mimeTypeIndex)) null else videoCursor.getString(mimeTypeIndex)
                item.width = videoCursor.getInt(widthIndex)
                item.height = videoCursor.getInt(heightIndex)
                item.size = videoCursor.getInt(sizeIndex)
                item.path = if (videoCursor.isNull(pathIndex)) null else videoCursor.getString(pathIndex)
                item.bucketId = videoCursor.getInt(bucketIdIndex)
                item.bucketName = if (videoCursor.isNull(bucketNameIndex)) null else videoCursor.getString(bucketNameIndex)
                item.latitude = videoCursor.getDouble(latitudeIndex)
                item.longitude = videoCursor.getDouble(longitudeIndex)
                item.favorite = videoCursor.getInt(favoriteIndex) != 0
                item.isPrivate = videoCursor.getInt(privateIndex) != 0
                item.privatePath = if (videoCursor.isNull(privatePathIndex)) null else videoCursor.getString(privatePathIndex)
                item.recycled = videoCursor.getInt(recycledIndex) != 0
                item.recycledDate = videoCursor.getLong(recycledDateIndex)
                item.recycleBinPath = if (videoCursor.isNull(recycleBinPathIndex)) null else videoCursor.getString(recycleBinPathIndex)
                item.address = if (videoCursor.isNull(addressIndex)) null else videoCursor.getString(addressIndex)
                item.admin = if (videoCursor.isNull(adminIndex)) null else videoCursor.getString(adminIndex)
                item.locality = if (videoCursor.isNull(localityIndex)) null else videoCursor.getString(localityIndex)
                item.thoroughfare = if (videoCursor.isNull(thoroughfareIndex)) null else videoCursor.getString(thoroughfareIndex)
                item.countryName = if (videoCursor.isNull(countryNameIndex)) null else videoCursor.getString(countryNameIndex)
                item.clickTimes = videoCursor.getInt(clickTimesIndex)
                item.label = if (videoCursor.isNull(labelIndex)) null else videoCursor.getString(labelIndex)
                item.dateTaken = videoCursor.getLong(dateTakenIndex)
                item.dateAdded = videoCursor.getLong(dateAddedIndex)
                item.dateModified = videoCursor.getLong(dateModifiedIndex)
                item.mediaYear = if (videoCursor.isNull(mediaYearIndex)) null else videoCursor.getString(mediaYearIndex)
                item.mediaMonth = if (videoCursor.isNull(mediaMonthIndex)) null else videoCursor.getString(mediaMonthIndex)
                item.mediaDay = if (videoCursor.isNull(mediaDayIndex)) null else videoCursor.getString(mediaDayIndex)
                item.mediaTimelineMonth = if (videoCursor.isNull(mediaTimelineMonthIndex)) null else videoCursor.getString(mediaTimelineMonthIndex)
                items.add(item)
            }
            items
        } finally {
            // Closed and released in the same finally pattern as for images, before deleteVideos
            // runs.
            videoCursor.close()
            videoStatement.release()
        }
        // Runs only after the image deletion above has returned, so the two purges never overlap.
        mediaDao.deleteVideos(removeVideoItems)

        // Written from inside the async blocks below and read only after both awaits, which makes
        // those writes visible here.
        var recycledImageItems: List<ImageItem> = ArrayList()
        var recycledVideoItems: List<VideoItem> = ArrayList()

        // Both loads start before either is awaited, so they can run in parallel on the caller's
        // scope; a failure in either is rethrown at its await.
        val loadImageJob = scope.async {
            recycledImageItems = repository.loadRecycledImages()
        }
        val loadVideoJob = scope.async {
            recycledVideoItems = repository.loadRecycledVideos()
        }

        // Both lists must be set before the update branch and replaceItems read them, which these
        // awaits ensure.
        loadImageJob.await()
        loadVideoJob.await()

        // The flag is captured before it is cleared below, so processGeoInfo sees the value from
        // before this load even if its coroutine starts later.
        val prevSyncingAlbum = repository.isAlbumSyncing
        // Launched on the repository's own scope without waiting; load neither waits for geo
        // processing nor sees its errors.
        repository.scope.launch {
            repository.processGeoInfo(prevSyncingAlbum)
        }
        repository.isAlbumSyncing = false

        // Also launched without waiting, so item removal may overlap the rest of this method.
        repository.scope.launch {
            repository.removeMediaItems()
        }

        val updateTrash: Boolean
        // The first load that finds isMediaSyncing false takes this branch: it starts a cache
        // refresh, registers imageItems with the album DAO and sets the flag, so later loads take
        // the else branch. updateTrash is true here even when both recycled lists are empty.
        if (!repository.isMediaSyncing) {
            repository.scope.launch {
                repository.refreshMediaCache()
            }
            repository.albumMediaDao.register(repository.imageItems)
            repository.isMediaSyncing = true
            updateTrash = true
        } else {
            // On later loads a recycled list is pushed to the repository only when it is
            // non-empty; an empty list leaves its job null.
            val loadImageJob1 = if (recycledImageItems.isNotEmpty()) {
                scope.async {
                    repository.updateRecycledImages(recycledImageItems)
                }
            } else {
                null
            }

            val loadVideoJob1 = if (recycledVideoItems.isNotEmpty()) {
                scope.async {
                    repository.updateRecycledVideos(recycledVideoItems)
                }
            } else {
                null
            }

            // Example: 3 recycled images and 0 videos start only the image job, so updateTrash is
            // true; with both lists empty it is false and no change notice is sent.
            updateTrash = loadImageJob1 != null || loadVideoJob1 != null

            // Both update jobs are started before either is awaited so they can overlap; a null
            // job is skipped.
            loadImageJob1?.await()
            loadVideoJob1?.await()
        }

        // A change notice goes out only when something was updated and an api is set; with no api
        // the updates still happened but nothing is notified.
        if (updateTrash && repository.api != null) {
            repository.notifyChanged()
        }
        // Cleared after the update jobs are awaited, but possibly before the launched geo, removal
        // and refresh jobs finish.
        repository.isSyncing = false

        // Receives the lists loaded after both purges, once the update branch has finished with
        // them.
        repository.albumMediaLoader.replaceItems(
            imageItems = recycledImageItems,
            videoItems = recycledVideoItems,
        )
    }
}
