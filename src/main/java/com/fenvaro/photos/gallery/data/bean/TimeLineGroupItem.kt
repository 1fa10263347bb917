/*
 * Turns the first item of a time-line group into a header row that is also a MediaItem, adding the
 * today and yesterday flags, a type and the number of items that follow. The header copies the
 * base fields from that first item. Its own four fields are written to the parcel after the base
 * fields, and the Parcel constructor reads them back in the same order, so the two must change
 * together. The header has no content Uri and gives no database columns.
 */
package com.fenvaro.photos.gallery.data.bean

import android.content.ContentValues
import android.net.Uri
import android.os.Parcel
import cache.CacheKey
import gallery.TimeLineGroupItemCreator

/** Header row of the photo time line: the date of its first item, and how many items follow it. */
class TimeLineGroupItem : MediaItem {
    @JvmField var isToday = false
    @JvmField var isYesterday = false
    @JvmField var timeLineType = 0
    @JvmField var childCount = 0

    override val itemUri: Uri get() = Uri.EMPTY
    override val baseUri: Uri get() = Uri.EMPTY

    constructor(first: MediaItem) : super(first)

    constructor(parcel: Parcel) : super(parcel) {
        isToday = parcel.readInt() != 0
        isYesterday = parcel.readInt() != 0
        timeLineType = parcel.readInt()
        childCount = parcel.readInt()
    }

    /**
     * The base copy constructor only takes what MediaItem holds, so the four header fields are
     * copied over here.
     */
    override fun copy(): MediaItem = TimeLineGroupItem(this).also {
        it.isToday = isToday; it.isYesterday = isYesterday; it.timeLineType = timeLineType; it.childCount = childCount
    }

    override fun clone(): Any = copy()

    override fun toContentValues(): ContentValues = ContentValues()

    /**
     * The key is built from the constant 2 and the mime type and modification time taken from the
     * group's first item.
     */
    override fun getCacheKey(): CacheKey = CacheKey(2, mimeType, dateModified)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(if (isToday) 1 else 0)
        parcel.writeInt(if (isYesterday) 1 else 0)
        parcel.writeInt(timeLineType)
        parcel.writeInt(childCount)
    }

    companion object {
        @JvmField
        val CREATOR = TimeLineGroupItemCreator()
    }
}
