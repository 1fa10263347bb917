/*
 * Copies the repository's image and video lists when it is built and makes every album list from
 * that snapshot, so later changes to the repository are not seen. albums() groups the folders once
 * and caches the result, and each loader then filters, sorts or reorders that cached list.
 * Favourites and private items are added as labelled special entries. getAlbumMedia maps any entry
 * back to the items it stands for.
 */
package com.fenvaro.photos.gallery.data.processor.album

import c7.MediaDaoImpl
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.sort.SortManager
import com.fenvaro.photos.gallery.data.store.MediaRepository
import com.fenvaro.photos.util.ApiLevelUtil
import com.fenvaro.photos.util.ApiLevelUtil.KEY_FAVORITE
import com.fenvaro.photos.util.ApiLevelUtil.KEY_PRIVATE
import gallery.SortKey
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** A snapshot of the media index grouped into albums, for the album screens and pickers. */
class AlbumProcessor(private val repository: MediaRepository) {
    @JvmField val context = repository.context
    @JvmField val contentResolver = repository.contentResolver
    @JvmField val mediaDao = repository.mediaDao
    /**
     * This is a copy. The repository's list can change under its mutex while this one stays as it
     * was when the processor was built.
     */
    @JvmField val images: List<MediaItem> = ArrayList<MediaItem>(repository.imageItems)
    @JvmField val videos: List<MediaItem> = ArrayList<MediaItem>(repository.videoItems)
    /**
     * Images and videos are merged in the shared sort order. getMedia, the favourites filter and
     * the all-media entry's cover all read this list.
     */
    @JvmField val all: List<MediaItem> = (images + videos).sortedWith(MediaItem.SORT_COMPARATOR)
    @JvmField val mediaItems: List<MediaItem?> = all
    @JvmField val topItems: List<MediaItem> = all
    @JvmField val favoriteItems: List<MediaItem> = images
    @JvmField val recentItems: List<MediaItem> = videos
    @JvmField val albumItems = ArrayList<AlbumItem>()
    @JvmField val albumById = HashMap<Int, AlbumItem>()
    /**
     * A get on a missing bucket id stores and returns a new empty list, so callers can append to
     * it without checking first.
     */
    @JvmField val mediaListByBucket = object : HashMap<Int, MutableList<MediaItem>>() {
        override fun get(key: Int): MutableList<MediaItem> = super.get(key) ?: ArrayList<MediaItem>().also { put(key, it) }
    }
    @JvmField val groupItems = HashMap<Int, AlbumItem>()
    @JvmField val pendingAlbums = ArrayList<AlbumItem>()
    @JvmField val trashUtil = CleanInfo()

    private val dao get() = mediaDao as MediaDaoImpl
    private var grouped: MutableList<AlbumItem>? = null

    /** The folder albums, newest first, then the favourites and private albums when they hold items. */
    fun albums(): MutableList<AlbumItem> {
        // The result is cached after the first call. Later calls return the same mutable list, so
        // a caller that changes it changes what every other caller sees.
        grouped?.let { return it }
        // Folder albums come first, from AlbumGroupingCoroutine over this processor. They are
        // copied into a new list so that the special entries can be appended after them.
        val list = ArrayList(AlbumGroupingCoroutine(this))
        val favorites = all.filter { it.favorite }
        if (favorites.isNotEmpty()) list.add(special(3, KEY_FAVORITE, favorites))
        val private = privateItems()
        // Private items come from the database queries, not from the snapshot lists.
        if (private.isNotEmpty()) list.add(special(8, KEY_PRIVATE, private))
        grouped = list
        return list
    }

    /**
     * Special entries have a label but no title or bucket. Their counts split the items by
     * isVideo, and the cover is items[0], so the list must not be empty; both callers check for
     * that.
     */
    private fun special(type: Int, label: String, items: List<MediaItem>) =
        AlbumItem(type, null, null, AtomicInteger(items.count { !it.isVideo }), AtomicInteger(items.count { it.isVideo })).also {
            it.label = label
            it.cover = items[0]
        }

    private fun privateItems(): List<MediaItem> = (dao.getPrivateImages() + dao.getPrivateVideos()).sortedWith(MediaItem.SORT_COMPARATOR)

    /**
     * A folder album is any entry without a label, which leaves out the favourites and private
     * entries.
     */
    private fun folders() = albums().filter { it.label == null }.toMutableList()

    fun loadAlbums(sorted: Boolean, withSpecial: Boolean): MutableList<AlbumItem> {
        val list = if (withSpecial) ArrayList(albums()) else folders()
        // The default SortManager is type 0 with ascending false, so the albums are ordered by the
        // cover's dateTaken.
        if (sorted) sortAlbums(list, SortManager())
        return list
    }

    fun sortAlbums(list: MutableList<AlbumItem>, sortManager: SortManager?) {
        sortManager ?: return
        val comparator: Comparator<AlbumItem> = when (sortManager.sortType) {
            1 -> AlbumItemComparator(this, 0) as Comparator<AlbumItem>
            2 -> compareBy { it.size }
            3 -> compareBy { it.count }
            else -> compareBy { it.cover?.dateTaken ?: 0L }
        }
        // The comparator is reversed when ascending differs from (sortType == 1). For example,
        // type 1 with ascending false gives false == true, so names run in reverse. Type 2 with
        // ascending false gives false == false, so the size comparator is used as it is.
        list.sortWith(if (sortManager.ascending == (sortManager.sortType == 1)) comparator else comparator.reversed())
    }

    /** Mode 0: all folder albums sorted; another mode n: the folder albums after the first n (the "other albums"). */
    fun loadItemsByMode(mode: Int, sortManager: SortManager?): MutableList<AlbumItem> {
        val list = folders()
        sortAlbums(list, sortManager)
        // For example, mode 4 with eight folder albums returns the last four after sorting. A mode
        // at or above the album count returns an empty list.
        return if (mode == 0) list else list.drop(mode).toMutableList()
    }

    /** Folder and favourites albums sorted, pinned albums first when asked. */
    fun loadOrdered(pinnedFirst: Boolean, sortManager: SortManager?): MutableList<AlbumItem> {
        // Only the private entry is left out; the favourites entry takes part in sorting and
        // pinning.
        val list = albums().filter { it.label != KEY_PRIVATE }.toMutableList()
        sortAlbums(list, sortManager)
        if (!pinnedFirst) return list
        // binarySearch needs pins sorted in SortKey's ordering. A hit also gives the pin row whose
        // value becomes sortPosition.
        val pins = dao.getTopAlbums()
        for (album in list) {
            val index = pins.binarySearch(SortKey(album.sortKey))
            album.pinned = index >= 0
            if (album.pinned) album.sortPosition = pins[index].value
        }
        // Pinned albums come first, the largest sortPosition leading. The unpinned albums keep the
        // order that sortAlbums gave them.
        val pinned = list.filter { it.pinned }.sortedByDescending { it.sortPosition }
        return (pinned + list.filter { !it.pinned }).toMutableList()
    }

    /** The all-media entry, then the albums. */
    fun loadGroups(sortManager: SortManager?): MutableList<AlbumItem> {
        val result = ArrayList<AlbumItem>()
        if (all.isNotEmpty()) {
            // Type 6 counts every image and video in the snapshot and uses the first item of the
            // merged list as its cover. It is only added when there is any media.
            result.add(AlbumItem(6, null, null, AtomicInteger(images.size), AtomicInteger(videos.size)).also { it.cover = all[0] })
        }
        result.addAll(loadVisible(sortManager))
        return result
    }

    /** Folder albums without the favourites and private albums. */
    fun loadVisible(sortManager: SortManager?): MutableList<AlbumItem> {
        val list = folders()
        sortAlbums(list, sortManager)
        return list
    }

    /** mediaType 1: all, 2: images, 4: videos. */
    fun getMedia(mediaType: Int): List<MediaItem> = when (mediaType) {
        2 -> images
        4 -> videos
        else -> all
    }

    fun loadMediaItems(mediaType: Int) = getMedia(mediaType)

    /** Counts the item into the album of its folder in albumList, adding that album when missing. */
    fun addToAlbum(item: MediaItem, albumList: MutableList<AlbumItem>) {
        // Only type-0 albums match by bucket id. A new album is built from the item itself, with
        // fresh zero counters, and is added to the caller's list.
        val album = albumList.firstOrNull { it.albumType == 0 && it.bucketId == item.bucketId }
            ?: AlbumItem(item).also {
                it.imageCount = AtomicInteger(0)
                it.videoCount = AtomicInteger(0)
                albumList.add(it)
            }
        // The counters are nullable, so a null counter is skipped, while size still grows by the
        // item's size.
        if (item.isVideo) album.videoCount?.incrementAndGet() else album.imageCount?.incrementAndGet()
        album.size += item.size
    }

    fun queryAlbumMedia(bucketId: Int, mediaType: Int): List<MediaItem> = getMedia(mediaType).filter { it.bucketId == bucketId }

    /** The items an album entry stands for. */
    fun getAlbumMedia(album: AlbumItem): List<MediaItem> = when {
        album.label == KEY_FAVORITE -> all.filter { it.favorite }
        album.label == KEY_PRIVATE -> privateItems()
        // Type 4 reads the recycle bin lists last loaded into the repository, not this snapshot.
        album.albumType == 4 -> (repository.albumMediaLoader.imageItems + repository.albumMediaLoader.videoItems).sortedWith(MediaItem.SORT_COMPARATOR)
        album.albumType == 2 -> videos
        // Types 1, 3 and 6 stand for all media. A favourites entry of type 3 has already been
        // caught by its label above.
        album.albumType == 1 || album.albumType == 3 || album.albumType == 6 -> all
        else -> all.filter { it.bucketId == album.bucketId }
    }

    /** Size of the recycle bin folder, shown on the clean-up entry. */
    class CleanInfo {
        /**
         * Sums the lengths of the direct children of the recycle bin folder. The result is 0 when
         * there is no folder path or listFiles returns null.
         */
        @JvmField val totalFileSize: Long = ApiLevelUtil.recycleBinPath?.let { dir -> File(dir).listFiles()?.sumOf { it.length() } } ?: 0L
        @JvmField val unit: String = when {
            totalFileSize >= 1L shl 30 -> "GB"
            totalFileSize >= 1L shl 20 -> "MB"
            else -> "KB"
        }
        /**
         * For example, 3145728 bytes is at least 1 shl 20 but below 1 shl 30, so the unit is MB
         * and the text is 3145728 / 1048576 = 3.0, with the decimal mark of the default locale.
         */
        @JvmField val fileSizeStr: String = "%.1f".format(totalFileSize / (if (unit == "GB") 1073741824.0 else if (unit == "MB") 1048576.0 else 1024.0))

        val cleanItem get() = this
    }
}
