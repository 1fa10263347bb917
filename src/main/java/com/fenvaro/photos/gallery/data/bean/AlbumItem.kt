/*
 * Models one row of the album list as a Parcelable with mutable public fields. An album can be
 * built from a type code plus counters, from a media item whose folder it stands for, as a copy of
 * another album, or from a Parcel. The Parcel must be read in the exact order writeToParcel writes
 * it. Image and video counts are AtomicIntegers that may be null and are read as 0 when they are.
 * Equality and hashing look only at the type, bucket id and title, so albums that differ in
 * counts, cover or path can still match.
 */
package com.fenvaro.photos.gallery.data.bean

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import gallery.AlbumItemCreator
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * One entry of the album list: a MediaStore bucket (albumType 0) or a fixed entry given by its type code
 * (3 favorite, 4 recycle bin, 5 other albums, 8 private, 16 divider, 18 clean, 19 header), with cover and counts.
 */
open class AlbumItem : Parcelable {
    @JvmField var id: Int = 0
    @JvmField var albumType: Int = 0
    @JvmField var title: String? = null
    @JvmField var detail: String? = null
    @JvmField var path: String? = null
    @JvmField var bucketId: Int = 0
    @JvmField var bucketName: String? = null
    @JvmField var label: String? = null
    /**
     * Counters are nullable; count, the copy constructor and writeToParcel all read a null counter
     * as 0.
     */
    @JvmField var imageCount: AtomicInteger? = AtomicInteger(0)
    @JvmField var videoCount: AtomicInteger? = AtomicInteger(0)
    @JvmField var size: Long = 0L
    @JvmField var cover: MediaItem? = null
    @JvmField var pinned: Boolean = false
    @JvmField var sortable: Boolean = false
    @JvmField var sortPosition: Long = 0L
    @JvmField var selectable: Boolean = true
    @JvmField var dateTaken: Long = 0L
    @JvmField var dateAdded: Long = 0L
    @JvmField var dateModified: Long = 0L

    var coverItem: MediaItem?
        get() = cover
        set(value) { cover = value }
    val canSelect: Boolean get() = selectable

    /** Key of the pin record (TopAlbum): the bucket id of a folder, the type code of a fixed entry. */
    val sortKey: Long get() = if (albumType == 0) bucketId.toLong() else albumType.toLong()

    @JvmField var sortTime: Long = 0L
    @JvmField var sortName: String? = null
    @JvmField var sortId: Long = 0L

    /**
     * Stores the given counter objects themselves, so a caller that later increments its
     * AtomicInteger changes this album's count too. Path, bucketId and cover stay unset.
     */
    constructor(albumType: Int, title: String?, detail: String?, imageCount: AtomicInteger?, videoCount: AtomicInteger?) {
        this.albumType = albumType
        this.title = title
        this.detail = detail
        this.imageCount = imageCount
        this.videoCount = videoCount
    }

    /** The folder album of a media item's bucket. */
    constructor(item: MediaItem) {
        // albumType keeps its default 0, which marks a folder album, and both counts start at 0.
        // The path is the parent directory of the item's file: /storage/DCIM/Camera/a.jpg gives
        // /storage/DCIM/Camera, and a null item path leaves it null.
        id = item.id
        bucketId = item.bucketId
        bucketName = item.bucketName
        title = item.bucketName
        path = item.path?.let { File(it).parent }
        cover = item
        sortTime = item.dateTaken
        sortName = item.bucketName
        sortId = item.bucketId.toLong()
    }

    /**
     * Makes new counters holding the current values, so counting on the copy leaves the original
     * alone, while the cover MediaItem is the same object in both.
     */
    constructor(other: AlbumItem) {
        id = other.id; albumType = other.albumType; title = other.title; detail = other.detail; path = other.path
        bucketId = other.bucketId; bucketName = other.bucketName; label = other.label
        imageCount = AtomicInteger(other.imageCount?.get() ?: 0); videoCount = AtomicInteger(other.videoCount?.get() ?: 0)
        size = other.size; cover = other.cover; pinned = other.pinned; sortable = other.sortable
        sortPosition = other.sortPosition; selectable = other.selectable
        dateTaken = other.dateTaken; dateAdded = other.dateAdded; dateModified = other.dateModified
        sortTime = other.sortTime; sortName = other.sortName; sortId = other.sortId
    }

    /**
     * Reads fields in writeToParcel's order, which differs from the declaration order: pinned,
     * sortPosition and the sort fields come before sortable and selectable. Changing one side
     * without the other shifts every later value.
     */
    constructor(parcel: Parcel) {
        id = parcel.readInt()
        albumType = parcel.readInt()
        title = parcel.readString()
        detail = parcel.readString()
        path = parcel.readString()
        bucketId = parcel.readInt()
        bucketName = parcel.readString()
        label = parcel.readString()
        imageCount = AtomicInteger(parcel.readInt())
        videoCount = AtomicInteger(parcel.readInt())
        size = parcel.readLong()
        cover = parcel.readParcelable(MediaItem::class.java.classLoader)
        pinned = parcel.readInt() != 0
        sortPosition = parcel.readLong()
        sortTime = parcel.readLong()
        sortName = parcel.readString()
        sortId = parcel.readLong()
        sortable = parcel.readInt() != 0
        selectable = parcel.readInt() != 0
        dateTaken = parcel.readLong()
        dateAdded = parcel.readLong()
        dateModified = parcel.readLong()
    }

    /**
     * Sum of both counters; for example, 3 images and 2 videos give 5.
     */
    val count: Int get() = (imageCount?.get() ?: 0) + (videoCount?.get() ?: 0)

    /** The "all" entry (type 6) carries the placeholder title "null"; it is named by its type. */
    open fun getDisplayName(context: Context): String =
        if (albumType == 6) context.getString(sweet.selfie.beauty.camera.ar.R.string.cgallery_all) else title ?: bucketName ?: ""

    /**
     * Null when the album has no cover.
     */
    fun contentUri(): Uri? = cover?.itemUri

    /**
     * A null counter is written as 0, so an album read back from a Parcel always has both
     * counters.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(albumType)
        parcel.writeString(title)
        parcel.writeString(detail)
        parcel.writeString(path)
        parcel.writeInt(bucketId)
        parcel.writeString(bucketName)
        parcel.writeString(label)
        parcel.writeInt(imageCount?.get() ?: 0)
        parcel.writeInt(videoCount?.get() ?: 0)
        parcel.writeLong(size)
        parcel.writeParcelable(cover, flags)
        parcel.writeInt(if (pinned) 1 else 0)
        parcel.writeLong(sortPosition)
        parcel.writeLong(sortTime)
        parcel.writeString(sortName)
        parcel.writeLong(sortId)
        parcel.writeInt(if (sortable) 1 else 0)
        parcel.writeInt(if (selectable) 1 else 0)
        parcel.writeLong(dateTaken)
        parcel.writeLong(dateAdded)
        parcel.writeLong(dateModified)
    }

    override fun describeContents(): Int = 0

    /**
     * id, path, counts and cover play no part in equality.
     */
    override fun equals(other: Any?): Boolean =
        other is AlbumItem && other.albumType == albumType && other.bucketId == bucketId && other.title == title

    /**
     * Built only from fields that equals also compares, so equal albums hash alike: a folder with
     * bucket id 42 hashes to 42, and type 3 with bucket 0 hashes to 93.
     */
    override fun hashCode(): Int = albumType * 31 + bucketId

    companion object {
        @JvmField
        val CREATOR = AlbumItemCreator()
    }
}
