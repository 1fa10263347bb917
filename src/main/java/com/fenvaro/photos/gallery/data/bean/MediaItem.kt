/*
 * Holds the shared state of a photo or video row and the operations on it: parcelling, copying,
 * writing changes back to MediaStore and the cache DAO, deleting, and deriving time-line keys from
 * dateTaken. Subclasses supply the row and collection URIs, the ContentValues and the cache key,
 * and update and delete build on those. Many properties are aliases over one backing field. The
 * Parcel constructor and writeToParcel must keep the same order and cover the same fields; fields
 * outside that list come back at their defaults after parcelling.
 */
package com.fenvaro.photos.gallery.data.bean

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.layout.behavior.SortComparator
import cache.CacheKey
import gallery.MediaItem2
import java.util.Calendar
import java.io.File

/** One photo or video row, as read from MediaStore and kept in the "cgallery-db" cache (ImageItem/VideoItem tables). */
abstract class MediaItem : MediaItem2, Parcelable, Cloneable {
    /**
     * Row id that subclasses use to build itemUri; it is also the whole hashCode.
     */
    @JvmField var id: Int = 0
    @JvmField var displayName: String? = null
    @JvmField var bucketId: Int = 0
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var size: Int = 0
    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0
    @JvmField var favorite: Boolean = false
    @JvmField var favoriteTime: Long = 0L
    @JvmField var isPrivate: Boolean = false
    @JvmField var privatePath: String? = null
    @JvmField var recycled: Boolean = false
    @JvmField var recycledDate: Long = 0L
    @JvmField var recycleBinPath: String? = null
    @JvmField var address: String? = null
    @JvmField var admin: String? = null
    @JvmField var locality: String? = null
    @JvmField var thoroughfare: String? = null
    @JvmField var countryName: String? = null
    @JvmField var clickTimes: Int = 0
    @JvmField var label: String? = null
    @JvmField var mediaYear: String? = null
    @JvmField var mediaMonth: String? = null
    @JvmField var mediaDay: String? = null
    @JvmField var mediaTimelineMonth: String? = null
    @JvmField var trashed: Boolean = false
    @JvmField var expiring: Boolean = false
    @JvmField var dateExpires: Int = 0
    @JvmField var expiresAt: Long = 0L
    @JvmField var hidden: Boolean = false
    @JvmField var extra: String? = null
    @JvmField var mediaKey: String? = null
    @JvmField var sortName: String? = null
    @JvmField var sortIndex: Int = 0
    @JvmField var useFileUri: Boolean = false
    @JvmField var useSystemUri: Boolean = false
    @JvmField var localPath: String? = null
    @JvmField var contentPath: String? = null

    /**
     * The aliases that follow share backing fields. isRecycled, isMarked and hasAlternatePath all
     * read recycled; feature and featureName both read address; subLocality and district both read
     * thoroughfare. A write through one name therefore shows under the others.
     */
    var filePath: String?
        get() = path
        set(value) { path = value }
    var bucketDisplayName: String?
        get() = bucketName
        set(value) { bucketName = value }
    var isRecycled: Boolean
        get() = recycled
        set(value) { recycled = value }
    val timestamp: Long get() = dateTaken
    val mediaId: Int get() = id
    val albumId: Int get() = bucketId
    @JvmField var durationText: String? = null
    var isFavorite: Boolean
        get() = favorite
        set(value) { favorite = value }
    var isMarked: Boolean
        get() = recycled
        set(value) { recycled = value }
    var country: String?
        get() = countryName
        set(value) { countryName = value }
    var adminArea: String?
        get() = admin
        set(value) { admin = value }
    var subLocality: String?
        get() = thoroughfare
        set(value) { thoroughfare = value }
    var feature: String?
        get() = address
        set(value) { address = value }
    var featureName: String?
        get() = address
        set(value) { address = value }
    var labels: String?
        get() = label
        set(value) { label = value }
    var dateText: String?
        get() = mediaDay
        set(value) { mediaDay = value }
    var monthText: String?
        get() = mediaMonth
        set(value) { mediaMonth = value }
    var weekText: String?
        get() = mediaTimelineMonth
        set(value) { mediaTimelineMonth = value }
    var yearText: String?
        get() = mediaYear
        set(value) { mediaYear = value }
    /**
     * Decided by type, so a FeaturedVideoItem or CacheVideoItem also counts as video.
     */
    val isVideo: Boolean get() = this is VideoItem
    val isEncrypted: Boolean get() = isPrivate
    val encryptedPath: String? get() = privatePath
    val hasAlternatePath: Boolean get() = recycled
    val alternatePath: String? get() = recycleBinPath
    val province: String? get() = admin
    val city: String? get() = locality
    val district: String? get() = thoroughfare

    abstract val itemUri: Uri
    abstract val baseUri: Uri
    /**
     * Defaults to the content URI; subclasses may override it.
     */
    open val fileUri: Uri? get() = itemUri
    val uri: Uri get() = itemUri
    val collectionUri: Uri get() = baseUri

    constructor()

    constructor(id: Int) {
        this.id = id
    }

    /**
     * Reads the fields in writeToParcel's order. extra, mediaKey, hidden, expiring, the sort
     * fields and paths such as localPath are not in the Parcel and stay at their defaults.
     */
    constructor(parcel: Parcel) {
        id = parcel.readInt()
        title = parcel.readString()
        displayName = parcel.readString()
        mimeType = parcel.readString()
        path = parcel.readString()
        bucketId = parcel.readInt()
        bucketName = parcel.readString()
        dateTaken = parcel.readLong()
        dateAdded = parcel.readLong()
        dateModified = parcel.readLong()
        width = parcel.readInt()
        height = parcel.readInt()
        size = parcel.readInt()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        favorite = parcel.readInt() != 0
        favoriteTime = parcel.readLong()
        isPrivate = parcel.readInt() != 0
        privatePath = parcel.readString()
        recycled = parcel.readInt() != 0
        recycledDate = parcel.readLong()
        recycleBinPath = parcel.readString()
        address = parcel.readString()
        admin = parcel.readString()
        locality = parcel.readString()
        thoroughfare = parcel.readString()
        countryName = parcel.readString()
        clickTimes = parcel.readInt()
        label = parcel.readString()
        mediaYear = parcel.readString()
        mediaMonth = parcel.readString()
        mediaDay = parcel.readString()
        mediaTimelineMonth = parcel.readString()
        trashed = parcel.readInt() != 0
        dateExpires = parcel.readInt()
        expiresAt = parcel.readLong()
    }

    /**
     * Copies extra and mediaKey, which the Parcel omits. It does not copy hidden, expiring,
     * sortName, sortIndex, the uri flags, localPath, contentPath or durationText.
     */
    constructor(other: MediaItem) {
        id = other.id; title = other.title; displayName = other.displayName; mimeType = other.mimeType
        path = other.path; bucketId = other.bucketId; bucketName = other.bucketName
        dateTaken = other.dateTaken; dateAdded = other.dateAdded; dateModified = other.dateModified
        width = other.width; height = other.height; size = other.size
        latitude = other.latitude; longitude = other.longitude
        favorite = other.favorite; favoriteTime = other.favoriteTime
        isPrivate = other.isPrivate; privatePath = other.privatePath
        recycled = other.recycled; recycledDate = other.recycledDate; recycleBinPath = other.recycleBinPath
        address = other.address; admin = other.admin; locality = other.locality
        thoroughfare = other.thoroughfare; countryName = other.countryName
        clickTimes = other.clickTimes; label = other.label
        mediaYear = other.mediaYear; mediaMonth = other.mediaMonth; mediaDay = other.mediaDay
        mediaTimelineMonth = other.mediaTimelineMonth
        trashed = other.trashed; dateExpires = other.dateExpires; expiresAt = other.expiresAt
        extra = other.extra; mediaKey = other.mediaKey
    }

    abstract fun copy(): MediaItem
    abstract fun toContentValues(): ContentValues
    abstract fun getCacheKey(): CacheKey
    abstract override fun clone(): Any

    /**
     * Same as copy, under another name.
     */
    fun duplicate(): MediaItem = copy()

    /**
     * Writes this item's values to its MediaStore row, then to the cache table; false when MediaStore changes no row. A private
     * item leaves the vault: its file goes back to its path and gets a MediaStore row again.
     */
    fun update(resolver: ContentResolver, dao: c7.MediaDao): Boolean {
        // Private items skip the plain MediaStore update and take the restore path instead.
        if (isPrivate) return restoreFromPrivate(resolver, dao)
        // A thrown exception counts as zero rows changed, so the method returns false instead of
        // propagating it.
        val rows = try { resolver.update(itemUri, toContentValues(), null, null) } catch (e: Exception) { 0 }
        if (rows <= 0) return false
        // The cache row is updated only after MediaStore has accepted the change. An item that is
        // neither ImageItem nor VideoItem still returns true, with no DAO write.
        if (this is ImageItem) dao.updateImage(this) else if (this is VideoItem) dao.updateVideo(this)
        return true
    }

    private fun restoreFromPrivate(resolver: ContentResolver, dao: c7.MediaDao): Boolean {
        // Both the vault copy and the original path are needed; if either is missing, the method
        // returns false with nothing changed.
        val from = privatePath?.let { File(it) } ?: return false
        val to = path?.let { File(it) } ?: return false
        // Never overwrites: an existing file at the original path stops the restore.
        if (!from.exists() || to.exists()) return false
        try {
            // Creates missing parent folders before copying; any copy failure returns false and
            // leaves the vault file in place.
            to.parentFile?.mkdirs()
            from.copyTo(to)
        } catch (e: Exception) {
            return false
        }
        // Points the new MediaStore row at the restored file through the DATA column.
        val values = toContentValues().apply { put(android.provider.MediaStore.MediaColumns.DATA, to.path) }
        val uri = try { resolver.insert(baseUri, values) } catch (e: Exception) { null }
        // If MediaStore gives back no row, the restored copy is removed again, so the file exists
        // only in the vault.
        if (uri == null) {
            to.delete()
            return false
        }
        // The old cache row is deleted while id still holds its old value. Then id takes the new
        // row's id (for example, .../media/812 makes id 812); it is left unchanged when the parsed
        // id is not positive.
        if (this is ImageItem) dao.deleteImage(this) else if (this is VideoItem) dao.deleteVideo(this)
        android.content.ContentUris.parseId(uri).takeIf { it > 0 }?.let { id = it.toInt() }
        isPrivate = false
        privatePath = null
        // Inserts the item into the cache again, with its new id and cleared private fields.
        if (this is ImageItem) dao.insertImage(this) else if (this is VideoItem) dao.insertVideo(this)
        // The vault file is removed last, after the restored file and both rows exist; the result
        // of that delete is not checked.
        from.delete()
        return true
    }

    fun getSignature(): CacheKey = getCacheKey()
    fun getMediaSource(): Any = itemUri
    fun getContentUri(): Uri? = itemUri
    fun getMediaUri(): Uri? = itemUri
    fun contentUri(context: Context): Uri = itemUri
    /**
     * Gives the path string when that file exists, else the content URI, for example after the
     * file was moved away.
     */
    fun getLoadPath(): Any = path?.takeIf { File(it).exists() } ?: itemUri

    open fun getShareUri(context: Context): Uri? = itemUri

    /**
     * A failing MediaStore delete is swallowed, and the result depends only on the file. It
     * returns true when there is no path or no file there, or when File.delete succeeds.
     */
    open fun delete(resolver: ContentResolver): Boolean {
        try {
            resolver.delete(baseUri, "_id=?", arrayOf(id.toString()))
        } catch (e: Exception) {
        }
        val file = path?.let { File(it) } ?: return true
        return !file.exists() || file.delete()
    }

    /** Newer first by date taken, then by id. */
    fun compareWith(other: MediaItem): Int {
        // Ascending: an earlier dateTaken gives a negative result, as with 1000 against 2000.
        // Equal dates fall back to id, so id 5 sorts before id 9.
        val byDate = dateTaken.compareTo(other.dateTaken)
        return if (byDate != 0) byDate else id.compareTo(other.id)
    }

    /**
     * yearKey uses type 1, monthKey type 0 and dayKey type 2; groupKey passes the time-line type
     * straight through.
     */
    val yearKey: String get() = timeKey(1)
    val monthKey: String get() = timeKey(0)
    val dayKey: String get() = timeKey(2)

    /** Time line group of this item: 0 month, 1 year, other day. */
    fun groupKey(timeLineType: Int): String = timeKey(timeLineType)

    /**
     * Uses the device's default time zone. Calendar months start at 0, hence the +1, and every
     * part is zero-padded, so a January item's month key ends in 01.
     */
    private fun timeKey(type: Int): String {
        val c = Calendar.getInstance()
        c.timeInMillis = dateTaken
        val y = c[Calendar.YEAR]
        val m = c[Calendar.MONTH] + 1
        return when (type) {
            0 -> "%04d%02d".format(y, m)
            1 -> "%04d".format(y)
            else -> "%04d%02d%02d".format(y, m, c[Calendar.DAY_OF_MONTH])
        }
    }

    /**
     * Requires the exact same class, so an ImageItem and a FeaturedImageItem made from it are
     * never equal. Within one class, id, dateModified and path must all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem || other.javaClass != javaClass) return false
        return id == other.id && dateModified == other.dateModified && TextUtils.equals(path, other.path)
    }

    /**
     * Equal items share an id, so hashing on id alone stays consistent with equals.
     */
    override fun hashCode(): Int = id

    /**
     * The write order here is the read order of the Parcel constructor; ImageItem appends
     * orientation after calling this.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(displayName)
        parcel.writeString(mimeType)
        parcel.writeString(path)
        parcel.writeInt(bucketId)
        parcel.writeString(bucketName)
        parcel.writeLong(dateTaken)
        parcel.writeLong(dateAdded)
        parcel.writeLong(dateModified)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(size)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeLong(favoriteTime)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeString(privatePath)
        parcel.writeInt(if (recycled) 1 else 0)
        parcel.writeLong(recycledDate)
        parcel.writeString(recycleBinPath)
        parcel.writeString(address)
        parcel.writeString(admin)
        parcel.writeString(locality)
        parcel.writeString(thoroughfare)
        parcel.writeString(countryName)
        parcel.writeInt(clickTimes)
        parcel.writeString(label)
        parcel.writeString(mediaYear)
        parcel.writeString(mediaMonth)
        parcel.writeString(mediaDay)
        parcel.writeString(mediaTimelineMonth)
        parcel.writeInt(if (trashed) 1 else 0)
        parcel.writeInt(dateExpires)
        parcel.writeLong(expiresAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        /** Newest first (mode 6 calls compareWith with the operands swapped). */
        @JvmField
        val COMPARATOR = SortComparator(6)

        /**
         * Casts the SortComparator to a typed Comparator; SORT_COMPARATOR and DATE_COMPARATOR are
         * the same object as COMPARATOR.
         */
        @JvmField
        val SORT_COMPARATOR: Comparator<MediaItem> = COMPARATOR as Comparator<MediaItem>

        @JvmField
        val DATE_COMPARATOR: Comparator<MediaItem> = SORT_COMPARATOR

        /**
         * Compares b to a, so a larger dateModified comes first: 500 sorts before 300.
         */
        @JvmField
        val LAST_MODIFIED_DESCENDING: Comparator<MediaItem> =
            Comparator { a, b -> b.dateModified.compareTo(a.dateModified) }
    }
}
