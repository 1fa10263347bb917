/*
 * Models a media-store video row as a MediaItem with duration, resolution and a cache key. It
 * turns its id and paths into a viewing URI or a shareable URI, writes its fields into
 * ContentValues, and builds the column projection for reading rows. Parceling and copying handle
 * MediaItem's fields first and then duration and resolution, so the read and write order must stay
 * matched. Deletion removes the store row by id, then the file at filePath.
 */
package com.fenvaro.photos.gallery.data.bean

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.provider.MediaStore
import androidx.core.content.FileProvider
import cache.CacheKey
import com.google.android.gms.internal.ads.wk_2
import gallery.VideoItemCreator
import com.fenvaro.photos.util.ApiLevelUtil
import java.io.File
import kotlin.math.abs

open class VideoItem : MediaItem {
    @JvmField
    var duration: Long = 0L

    @JvmField
    var resolution: String? = null

    /**
     * Rebuilt on every getCacheKey call, and neither parceled nor copied by the copy constructor,
     * so a copy starts with null.
     */
    @JvmField
    var cacheKey: CacheKey? = null

    final override val itemUri: Uri
        get() = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toString())

    final override val baseUri: Uri
        get() = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    /**
     * useFileUri takes priority over useSystemUri. With neither flag set, or with useSystemUri on
     * scoped storage, the result is EXTERNAL_CONTENT_URI with the id appended; id 42 gives that
     * URI plus /42.
     */
    override val fileUri: Uri?
        get() = when {
            // Null when localPath is null; there is no fallback to another branch.
            useFileUri -> localPath?.let {
                Uri.fromFile(File(it))
            }
            useSystemUri -> {
                if (ApiLevelUtil.isScopedStorage()) {
                    Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                } else {
                    contentPath?.let { Uri.fromFile(File(it)) }
                }

            }
            else -> Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toString())
        }

    /**
     * Uses the same branch order as fileUri, but file paths go through FileProvider with authority
     * packageName plus .fileprovider. That authority must match a provider the app declares, and
     * getUriForFile throws IllegalArgumentException for files outside its configured paths.
     */
    override fun getShareUri(context: Context): Uri? {
        return when {
            useFileUri -> localPath?.let {
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    File(it)
                )
            }
            useSystemUri -> {
                if (ApiLevelUtil.isScopedStorage()) {
                    Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                } else {
                    contentPath?.let {
                        FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.fileprovider",
                            File(it)
                        )
                    }
                }
            }
            else -> Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toString())
        }
    }

    constructor(id: Int) : super(id)

    /**
     * Reads duration and then resolution after MediaItem's fields, the same order writeToParcel
     * writes them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        duration = parcel.readLong()
        resolution = parcel.readString()
    }

    constructor(videoItem: VideoItem) : super(videoItem) {
        duration = videoItem.duration
        resolution = videoItem.resolution
    }

    final override fun copy(): MediaItem {
        return VideoItem(this)
    }

    /**
     * Videos with different durations are unequal even when MediaItem's check would match; in
     * every other case MediaItem's result decides.
     */
    final override fun equals(other: Any?): Boolean {
        if (other is VideoItem && other.duration != duration) return false
        return super.equals(other)
    }

    final override fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns._ID, id)
        values.put(MediaStore.MediaColumns.TITLE, title)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // With bucketId 0, both BUCKET_ID and _ID are left out and only BUCKET_DISPLAY_NAME is
        // written. Because of abs, a negative id such as -7 takes the first branch.
        if (abs(bucketId) > 0) {
            values.put(MediaStore.MediaColumns.BUCKET_ID, bucketId)
            values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucketDisplayName)
        } else {
            values.remove(MediaStore.MediaColumns._ID)
            values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucketDisplayName)
        }
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateModified)
        values.put(MediaStore.MediaColumns.WIDTH, width)
        values.put(MediaStore.MediaColumns.HEIGHT, height)
        values.put(MediaStore.MediaColumns.RESOLUTION, resolution)
        // buildProjection likewise adds latitude and longitude only below Q.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.VideoColumns.LATITUDE, latitude)
            values.put(MediaStore.Video.VideoColumns.LONGITUDE, longitude)
        }
        values.put(MediaStore.Video.VideoColumns.DURATION, duration)
        values.put(MediaStore.MediaColumns.SIZE, size)
        return values
    }

    /**
     * Each call replaces any earlier key with CacheKey(0, mimeType, dateModified), so the key
     * follows the current mimeType and dateModified. Clearing the old key first changes nothing,
     * since it is overwritten at once.
     */
    final override fun getCacheKey(): CacheKey {
        cacheKey?.let {
            cacheKey = null
        }
        cacheKey = CacheKey(
            0, mimeType, dateModified
        )
        return cacheKey!!
    }

    /**
     * A thrown exception sets deleted to -1 and leads to a wk_2.u call. The result depends only on
     * the file: false just when it exists and cannot be deleted. Zero deleted rows still returns
     * true.
     */
    override fun delete(resolver: ContentResolver): Boolean {
        var deleted: Int
        try {
            deleted = resolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "${MediaStore.MediaColumns._ID}=?", arrayOf(id.toString())
            )
        } catch (e: Exception) {
            e.message
            deleted = -1
        }
        if (deleted == -1) {
            wk_2.u("RemoteException 2 delete : ", filePath, "msg")
        }
        val file = File(filePath)
        if (file.exists() && !file.delete()) {
            wk_2.u("File.delete failed : ", filePath, "msg")
            return false
        }
        return true
    }

    /**
     * Writes MediaItem's fields first, then duration and resolution. The Parcel constructor reads
     * them in this order, so any change must be made in both places.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(duration)
        parcel.writeString(resolution)
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun clone(): Any {
        return VideoItem(this)
    }

    companion object {

        @JvmField
        val CREATOR = VideoItemCreator()

        /**
         * Built once when the companion initializes, so the column set stays fixed for the
         * process.
         */
        @JvmField
        val PROJECTION = buildProjection()

        /**
         * Every column index starts at -1, a value no valid cursor column index has.
         */
        @JvmField
        var idColumn = -1

        @JvmField
        var titleColumn = -1

        @JvmField
        var displayNameColumn = -1

        @JvmField
        var mimeTypeColumn = -1

        @JvmField
        var bucketIdColumn = -1

        @JvmField
        var bucketDisplayNameColumn = -1

        @JvmField
        var dateTakenColumn = -1

        @JvmField
        var dateAddedColumn = -1

        @JvmField
        var dateModifiedColumn = -1

        @JvmField
        var widthColumn = -1

        @JvmField
        var heightColumn = -1

        @JvmField
        var resolutionColumn = -1

        @JvmField
        var durationColumn = -1

        @JvmField
        var sizeColumn = -1

        @JvmField
        var dataColumn = -1

        @JvmField
        var latitudeColumn = -1

        @JvmField
        var longitudeColumn = -1

        @JvmField
        var dateExpiresColumn = -1

        /**
         * The base list has 15 columns. Scoped storage adds DATE_EXPIRES, giving 16. Otherwise,
         * below Q adds LATITUDE and LONGITUDE, giving 17. On Q or later without scoped storage,
         * the list stays at 15.
         */
        private fun buildProjection(): Array<String> {
            val list = arrayListOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.TITLE,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_TAKEN,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.RESOLUTION,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATA
            )
            if (ApiLevelUtil.isScopedStorage()) {
                list.add(MediaStore.MediaColumns.DATE_EXPIRES)
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    list.add(MediaStore.Video.VideoColumns.LATITUDE)
                    list.add(MediaStore.Video.VideoColumns.LONGITUDE)
                }
            }
            return list.toTypedArray()
        }
    }
}
