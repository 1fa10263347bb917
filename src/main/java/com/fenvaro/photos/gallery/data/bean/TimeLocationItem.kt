/*
 * Holds one group for the grouped photo views: a title, a mode, a cover, a view type and running
 * totals, with the group's items gathered in a list. Parcelling writes the title, mode, cover,
 * view type and the four totals in a fixed order, and the Parcel constructor reads them back in
 * that order. The item list is not written, so it starts empty on the receiving side.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable
import gallery.TimeLocationItemCreator

/** A group of items sharing a time key or a place (groupMode 0 time, 1 location), with its cover and counts. */
class TimeLocationItem(
    @JvmField var title: String?,
    @JvmField var groupMode: Int,
    @JvmField var cover: MediaItem?,
    @JvmField var viewType: Int,
) : Parcelable {
    @JvmField val items = ArrayList<MediaItem>()
    /**
     * This is the same list object as items, so anything added through one name shows up through
     * the other.
     */
    @JvmField val mediaList: MutableList<MediaItem> = items
    @JvmField var count = 0
    @JvmField var imageCount = 0
    @JvmField var videoCount = 0
    @JvmField var totalSize = 0L

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readInt(),
        parcel.readParcelable(MediaItem::class.java.classLoader), parcel.readInt()
    ) {
        count = parcel.readInt()
        imageCount = parcel.readInt()
        videoCount = parcel.readInt()
        totalSize = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(groupMode)
        parcel.writeParcelable(cover, flags)
        parcel.writeInt(viewType)
        parcel.writeInt(count)
        parcel.writeInt(imageCount)
        parcel.writeInt(videoCount)
        parcel.writeLong(totalSize)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = TimeLocationItemCreator()
    }
}
