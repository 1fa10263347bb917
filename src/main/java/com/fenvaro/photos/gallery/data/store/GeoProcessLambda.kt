/*
 * Fills in location data for stored media and then address fields, and does nothing once a saved
 * success flag is true unless languageChange asks for a rerun. On API 29+ with media-location
 * access, it first rereads GPS coordinates from each image's original EXIF data and writes changed
 * ones back through mediaDao in batches. It then picks images and videos to process, passes each
 * coordinate pair to n0_2.g, and copies the fields of any non-null result onto the item. Changed
 * rows are written through mediaDao and gathered into one list for repository.notifyMediaChanged.
 * The flag is saved at the end unless the location permission is missing.
 */
package com.fenvaro.photos.gallery.data.store

import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.room.RoomSQLiteQuery
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.google.android.gms.internal.ads.wk_2
import com.google.android.gms.internal.play_billing.n0_2
import c7.MediaDaoImpl
import kotlinx.coroutines.CoroutineScope
import prefs.SharePreferenceManager as GallerySettings

/**
 * Runs as a suspend block that takes a CoroutineScope; invoke never uses the scope, so the work
 * runs in whatever context the caller launches it.
 */
internal class GeoProcessLambda(private val repository: MediaRepository,
private val languageChange: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val languageSettings = repository.languageSettings
        // Work runs when there are no settings to read, the flag is false or absent (absent counts
        // as false), or languageChange is true; otherwise invoke returns at once.
        if (languageSettings == null || !languageSettings.preferences.getBoolean("key_geo_process_success", false)
                || languageChange) {
            val loader = repository.albumMediaLoader
            val mediaDao = loader.mediaDao
            val sdk = Build.VERSION.SDK_INT
            // True only on API 29+ when ACCESS_MEDIA_LOCATION is not granted (0 is
            // PERMISSION_GRANTED); below API 29 it is always false, so older devices skip EXIF
            // reading but still save the success flag.
            val noLocationPermission = sdk >= 29 &&
                    ContextCompat.checkSelfPermission(loader.context, "android.permission.ACCESS_MEDIA_LOCATION") != 0

            // Read the GPS position from the original EXIF data, only possible with ACCESS_MEDIA_LOCATION
            if (sdk >= 29 && !noLocationPermission) {
                // An exception from loading or writing the image list ends the EXIF pass and is
                // handed to wk_2.u; the address pass below still runs.
                try {
                    val allImages = mediaDao.getAllImages()
                    val updateList = ArrayList<ImageItem>()
                    allImages.forEachIndexed { index, item ->
                        // Write the changes in batches of 100 items
                        if (index % 100 == 0 && updateList.isNotEmpty()) {
                            // Only changed items are queued, so a batch may hold fewer than 100;
                            // with 250 images, flushes happen at index 100 and 200, and the rest
                            // goes out after the loop.
                            mediaDao.updateImage(updateList)
                            updateList.clear()
                        }
                        val mimeType = item.mimeType
                        // Images with no MIME type, or one ExifInterface cannot parse, are skipped
                        // and never queued.
                        if (mimeType == null || !ExifInterface.isSupportedMimeType(mimeType)) {
                            return@forEachIndexed
                        }
                        val uri = item.uri
                        val stream = try {
                            // A FileNotFoundException or a null stream skips the image instead of
                            // ending the pass.
                            loader.contentResolver.openInputStream(MediaStore.setRequireOriginal(uri))
                        } catch (e: java.io.FileNotFoundException) {
                            null
                        } ?: return@forEachIndexed
                        // use closes the stream even when EXIF parsing throws, and the catch logs
                        // and moves on so one bad file does not stop the loop.
                        stream.use {
                            try {
                                val latLong = ExifInterface(it).latLong
                                if (latLong != null && latLong.size >= 2) {
                                    val latitude = latLong[0]
                                    val longitude = latLong[1]
                                    // Queues the item only when a nonzero coordinate differs from
                                    // the stored one; stored 0.0/0.0 with EXIF 48.85/2.35 replaces
                                    // both and queues it, while EXIF 0.0/0.0 queues nothing.
                                    if ((latitude != 0.0 && latitude != item.latitude)
                                            || (longitude != 0.0 && longitude != item.longitude)) {
                                        item.latitude = latitude
                                        item.longitude = longitude
                                        updateList.add(item)
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("GeoProcessor", "GeoProcessor get Image[" + item.id + "] lat error: " + e)
                            }
                        }
                    }
                    // Writes the last partial batch: the changes made since the last multiple of
                    // 100.
                    mediaDao.updateImage(updateList)
                } catch (e: Exception) {
                    wk_2.u("Geocoder failed ", e.message, "msg")
                }
            }

            // On a language change every row from getAllGpsImage is processed; otherwise the raw
            // query reads only rows with nonzero coordinates and a null address.
            val imageList: List<ImageItem> = if (languageChange) {
                mediaDao.getAllGpsImage()
            } else {
                val query = RoomSQLiteQuery.acquire(
                        "SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL", 0)
                // The query runs straight against the Room database held by MediaDaoImpl and
                // blocks the calling thread.
                val db = (mediaDao as MediaDaoImpl).db
                // Room's guard against running this blocking query inside a suspending
                // transaction.
                db.assertNotSuspendingTransaction()
                // false skips copying the cursor, and null passes no cancellation signal, so the
                // query cannot be cancelled midway.
                val cursor = DBUtil.query(db, query, false, null)
                try {
                    // Indices are looked up by name once; getColumnIndexOrThrow throws if any
                    // column is missing, which fails the whole invoke.
                    val orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation")
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
                    val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
                    val displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name")
                    val mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type")
                    val widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width")
                    val heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height")
                    val sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size")
                    val pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data")
                    val bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id")
                    val bucketNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name")
                    val latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude")
                    val longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude")
                    val favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite")
                    val privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private")
                    val privatePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath")
                    val recycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled")
                    val recycledDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate")
                    val recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath")
                    val addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address")
                    val adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin")
                    val localityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality")
                    val thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare")
                    val countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName")
                    val clickTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes")
                    val labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label")
                    val dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken")
                    val dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added")
                    val dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified")
                    val mediaYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear")
                    val mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth")
                    val mediaDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay")
                    val mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth")
                    // Presized to the row count; each row becomes a new ImageItem keyed by _id.
                    val result = ArrayList<ImageItem>(cursor.count)
                    while (cursor.moveToNext()) {
                        val item = ImageItem(cursor.getInt(idIndex))
                        item.orientation = cursor.getInt(orientationIndex)
                        // Nullable text columns stay null rather than becoming empty strings,
                        // numeric columns read 0 for SQL NULL, and 0/1 columns become booleans.
                        item.title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                        item.displayName = if (cursor.isNull(displayNameIndex)) null else cursor.getString(displayNameIndex)
                        item.mimeType = if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(mimeTypeIndex)
                        item.width = cursor.getInt(widthIndex)
                        item.height = cursor.getInt(heightIndex)
                        item.size = cursor.getInt(sizeIndex)
                        item.path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                        item.bucketId = cursor.getInt(bucketIdIndex)
                        item.bucketName = if (cursor.isNull(bucketNameIndex)) null else cursor.getString(bucketNameIndex)
                        item.latitude = cursor.getDouble(latitudeIndex)
                        item.longitude = cursor.getDouble(longitudeIndex)
                        item.favorite = cursor.getInt(favoriteIndex) != 0
                        item.isPrivate = cursor.getInt(privateIndex) != 0
                        item.privatePath = if (cursor.isNull(privatePathIndex)) null else cursor.getString(privatePathIndex)
                        item.recycled = cursor.getInt(recycledIndex) != 0
                        item.recycledDate = cursor.getLong(recycledDateIndex)
                        item.recycleBinPath =
                                if (cursor.isNull(recycleBinPathIndex)) null else cursor.getString(recycleBinPathIndex)
                        item.address = if (cursor.isNull(addressIndex)) null else cursor.getString(addressIndex)
                        item.admin = if (cursor.isNull(adminIndex)) null else cursor.getString(adminIndex)
                        item.locality = if (cursor.isNull(localityIndex)) null else cursor.getString(localityIndex)
                        item.thoroughfare =
                                if (cursor.isNull(thoroughfareIndex)) null else cursor.getString(thoroughfareIndex)
                        item.countryName =
                                if (cursor.isNull(countryNameIndex)) null else cursor.getString(countryNameIndex)
                        item.clickTimes = cursor.getInt(clickTimesIndex)
                        item.label = if (cursor.isNull(labelIndex)) null else cursor.getString(labelIndex)
                        item.dateTaken = cursor.getLong(dateTakenIndex)
                        item.dateAdded = cursor.getLong(dateAddedIndex)
                        item.dateModified = cursor.getLong(dateModifiedIndex)
                        item.mediaYear = if (cursor.isNull(mediaYearIndex)) null else cursor.getString(mediaYearIndex)
                        item.mediaMonth = if (cursor.isNull(mediaMonthIndex)) null else cursor.getString(mediaMonthIndex)
                        item.mediaDay = if (cursor.isNull(mediaDayIndex)) null else cursor.getString(mediaDayIndex)
                        item.mediaTimelineMonth =
                                if (cursor.isNull(mediaTimelineMonthIndex)) null else cursor.getString(mediaTimelineMonthIndex)
                        result.add(item)
                    }
                    result
                } finally {
                    // The cursor is closed and the query is released back to Room's pool even if
                    // mapping a row throws.
                    cursor.close()
                    query.release()
                }
            }

            val geocodedImages = ArrayList<ImageItem>()
            // Gathers changed images and videos so observers get a single notification.
            val rs = ArrayList<MediaItem>()
            for (item in imageList) {
                // Items for which n0_2.g returns null keep their fields and are not written back.
                val address = n0_2.g(loader.context, item.latitude, item.longitude)
                if (address != null) {
                    item.address = address.getAddressLine(0)
                    item.admin = address.adminArea
                    // An image with no locality takes the admin area instead; videos below keep a
                    // null locality.
                    item.locality = address.locality ?: item.admin
                    item.thoroughfare = address.thoroughfare
                    item.countryName = address.countryName
                    geocodedImages.add(item)
                }
            }
            // Skips the database write and the notification list when no image matched.
            if (geocodedImages.isNotEmpty()) {
                mediaDao.updateImage(geocodedImages)
                rs.addAll(geocodedImages)
            }

            // Videos follow the same split: all of getAllGpsVideo on a language change, otherwise
            // getGpsVideoWithoutAddress.
            val videoList = if (languageChange) mediaDao.getAllGpsVideo() else mediaDao.getGpsVideoWithoutAddress()
            val geocodedVideos = ArrayList<VideoItem>()
            for (item in videoList) {
                val address = n0_2.g(loader.context, item.latitude, item.longitude)
                if (address != null) {
                    item.address = address.getAddressLine(0)
                    item.admin = address.adminArea
                    item.locality = address.locality
                    item.thoroughfare = address.thoroughfare
                    item.countryName = address.countryName
                    geocodedVideos.add(item)
                }
            }
            if (geocodedVideos.isNotEmpty()) {
                mediaDao.updateVideo(geocodedVideos)
                rs.addAll(geocodedVideos)
            }

            // With the permission missing the flag stays unset, so the next run with
            // languageChange false repeats the work.
            if (!noLocationPermission) {
                val editor = GallerySettings.getInstance(loader.context).preferences.edit()
                editor.putBoolean("key_geo_process_success", true)
                editor.apply()
            }
            if (rs.isNotEmpty()) {
                // Sends one notification with the updated images first, then videos; nothing is
                // sent when no item changed.
                repository.notifyMediaChanged(rs)
            }
        }
    }
}
