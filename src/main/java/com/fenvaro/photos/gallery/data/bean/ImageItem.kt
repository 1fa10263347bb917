/*
 * Adds the image-specific part of a media row: the orientation, the MediaStore images collection
 * URIs, the column list used to query that collection, and the values written back to it. The
 * orientation travels after the MediaItem fields, both in the Parcel and in the copy constructor.
 */
package com.fenvaro.photos.gallery.data.bean

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.provider.MediaStore
import cache.CacheKey
import gallery.ImageItemCursorMapper

/** MediaStore image row; adds the orientation to the MediaItem fields. */
open class ImageItem : MediaItem {
    @JvmField var orientation: Int = 0

    /**
     * The row URI is the external images collection with the id appended; for example, id 57 gives
     * .../images/media/57.
     */
    override val itemUri: Uri
        get() = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())

    override val baseUri: Uri
        get() = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    constructor(id: Int) : super(id)

    /**
     * orientation is read after all MediaItem fields, matching writeToParcel, which writes it
     * after calling super.
     */
    constructor(parcel: Parcel) : super(parcel) {
        orientation = parcel.readInt()
    }

    constructor(item: ImageItem) : super(item) {
        orientation = item.orientation
    }

    /**
     * A subclass that does not override copy, such as CacheImageItem, gets back a plain ImageItem
     * without its cachePath.
     */
    override fun copy(): MediaItem = ImageItem(this)

    override fun clone(): Any = ImageItem(this)

    /**
     * The key changes whenever the mime type or dateModified changes, so an edited image gets a
     * new key.
     */
    override fun getCacheKey(): CacheKey = CacheKey(1, mimeType, dateModified)

    /**
     * id and the file path are not put in the values, and latitude and longitude are written only
     * below Android Q.
     */
    override fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.TITLE, title)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateModified)
        values.put(MediaStore.MediaColumns.WIDTH, width)
        values.put(MediaStore.MediaColumns.HEIGHT, height)
        values.put(MediaStore.MediaColumns.ORIENTATION, orientation)
        values.put(MediaStore.MediaColumns.SIZE, size)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.LATITUDE, latitude)
            values.put(MediaStore.Images.ImageColumns.LONGITUDE, longitude)
        }
        return values
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(orientation)
    }

    companion object {
        @JvmField
        val CREATOR = ImageItemCursorMapper()

        /**
         * Columns vary by API level: 14 base columns, plus date_expires from R on, plus latitude
         * and longitude below Q. So API 28 queries 16 columns, API 29 queries 14 and API 30
         * queries 15.
         */
        @JvmField
        val PROJECTION: Array<String> = buildList {
            addAll(listOf("_id", "title", "_display_name", "mime_type", "_data", "bucket_id", "bucket_display_name",
                "datetaken", "date_added", "date_modified", "_size", "width", "height", "orientation"))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) add("date_expires")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { add("latitude"); add("longitude") }
        }.toTypedArray()

        // Cursor column indexes, -1 until looked up (see ImageItemCursorMapper).
        @JvmField var idColumn = -1
        @JvmField var titleColumn = -1
        @JvmField var displayNameColumn = -1
        @JvmField var mimeTypeColumn = -1
        @JvmField var dataColumn = -1
        @JvmField var bucketIdColumn = -1
        @JvmField var bucketDisplayNameColumn = -1
        @JvmField var dateTakenColumn = -1
        @JvmField var dateAddedColumn = -1
        @JvmField var dateModifiedColumn = -1
        @JvmField var sizeColumn = -1
        @JvmField var widthColumn = -1
        @JvmField var heightColumn = -1
        @JvmField var orientationColumn = -1
        @JvmField var resolutionColumn = -1
        @JvmField var latitudeColumn = -1
        @JvmField var longitudeColumn = -1
        @JvmField var dateExpiresColumn = -1
    }
}
