/*
 * Keeps the image and video lists that the rest of the gallery reads. Both are sorted by
 * MediaItem.SORT_COMPARATOR and are changed under mutex, and a MemoryUpdatedEvent is posted after
 * changes. The constructor registers one content observer on both MediaStore collections and calls
 * reload(), which runs syncLoop on the IO scope; a reload asked for while one runs only sets
 * refreshQueued. File operations (delete, recycle bin, private vault, favourites, moves, renames,
 * pins) hand the work to processors and tasks, then apply the items those return through saveData
 * and insertSorted. The small classes below hold per-table sync flags and the steps that run over
 * freshly loaded lists.
 */
package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import app.gallery.media2.AlbumMoveTask
import app.gallery.media2.MediaFavoriteUpdater
import app.gallery.media2.MediaProcessor
import app.media.process.ImageSizeProcessor
import app.media.process.MediaScanProcessor
import c7.MediaDao
import c7.MediaDaoImpl
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.MediaDataObserver
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.processor.album.AlbumProcessor
import com.fenvaro.photos.util.ApiLevelUtil
import event.MemoryUpdatedEvent
import gallery.ImageItemCursorMapper
import gallery.VideoItemCreator
import gallery.SortKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.EventBus
import prefs.SharePreferenceManager
import java.io.File
import java.util.Collections

/**
 * The in-memory media index: MediaStore images and videos (newest first) merged into "cgallery-db", kept in step with
 * MediaStore through a MediaObserver, and the file operations (delete, recycle bin, private vault, albums, rename).
 */
class MediaRepository(
    @JvmField val context: Context,
    @JvmField val contentResolver: ContentResolver,
    @JvmField val mediaDao: MediaDao,
    @JvmField val sharedUtils: Any?,
) : MediaDataObserver {
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines started on this
     * scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Guards imageItems and videoItems. insertSorted, saveData and the list scan in findMediaItem
     * rely on it being held.
     */
    @JvmField val mutex = Mutex()
    /**
     * Must stay sorted by MediaItem.SORT_COMPARATOR, because insertSorted finds insert positions
     * by binary search.
     */
    @JvmField var imageItems: MutableList<ImageItem> = ArrayList()
    @JvmField var videoItems: MutableList<VideoItem> = ArrayList()
    @JvmField var languageSettings: SharePreferenceManager? = null
    @JvmField var isAlbumSyncing = false
    @JvmField var isMediaSyncing = false
    @JvmField var isSyncing = false
    @JvmField var isRefreshing = false
    @JvmField var refreshQueued = false
    @JvmField var isPendingUpdate = false
    @JvmField var hasPendingChanges = false
    @JvmField var api: Any? = null
    @JvmField var fileWatcherApi: Any? = null
    val database: MediaDao get() = mediaDao

    /**
     * Casts the given MediaDao to MediaDaoImpl. The fields below use it while the object is being
     * built, so any other MediaDao type makes construction throw ClassCastException.
     */
    private val dao get() = mediaDao as MediaDaoImpl
    @JvmField val albumDao = SyncState(dao)
    @JvmField val albumCache = SyncState(dao)
    /**
     * Steps given an action run a MediaScanProcessor over each list they receive. Steps built
     * without one do nothing when updated.
     */
    @JvmField val recentAlbumCache = StoreStep { MediaScanProcessor(mediaDao, 0).process(it) }
    @JvmField val imageSortCache = StoreStep { MediaScanProcessor(mediaDao, 2).process(it) }
    @JvmField val videoSortCache = StoreStep()
    @JvmField val dateSortCache = StoreStep()
    @JvmField val favoriteCache = StoreStep()
    @JvmField val trashCache = StoreStep()
    @JvmField val imageDao = MediaScanProcessor(mediaDao, 0)
    @JvmField val imageQueryDao = MediaScanProcessor(mediaDao, 2)
    @JvmField val videoDao = MediaScanProcessor(mediaDao, 1)
    @JvmField val videoQueryDao = MediaScanProcessor(mediaDao, 3)
    @JvmField val albumMediaDao = ImageSizeStep(mediaDao)
    @JvmField val albumUpdater = VideoInfoStep(dao)
    /**
     * Holds the last loaded recycle bin lists, which AlbumProcessor reads for its type-4 album.
     */
    @JvmField val albumMediaLoader = RecycleBin(context, contentResolver, dao)

    /**
     * A failed registration is caught and ignored, so the repository still loads, but without
     * MediaStore change callbacks.
     */
    init {
        val observer = MediaObserver(this, Handler(Looper.getMainLooper()))
        try {
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
            contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer)
        } catch (e: Exception) {
        }
        // The first sync starts from the constructor, so the lists fill in the background after
        // the object is returned.
        reload()
    }

    /** Tells the screens that the index changed. */
    fun notifyChanged() {
        EventBus.getDefault().post(MemoryUpdatedEvent())
    }

    /**
     * Each processor copies the current lists, so a new one is needed to see later changes.
     */
    fun createAlbumProcessor() = AlbumProcessor(this)

    suspend fun storeLaunch() = coroutineScope { StoreLaunchCoroutine(this, this@MediaRepository) }

    /** Re-reads MediaStore into the index, then the recycle bin. */
    suspend fun reloadLocked() {
        // isSyncing and the MediaStore preload happen under the lock, so no list change can run
        // between them.
        mutex.withLock {
            isSyncing = true
            preloadMediaStore(System.currentTimeMillis())
        }
        // The recycle bin load runs after the lock is released, in the caller's coroutine scope.
        coroutineScope { RecycledMediaLoader(this@MediaRepository).load(this) }
    }

    suspend fun onLanguageChanged() = notifyChanged()

    suspend fun processGeoInfo(languageChange: Boolean) = coroutineScope { GeoProcessLambda(this@MediaRepository, languageChange)(this) }

    suspend fun removeMediaItems() = coroutineScope { RemoveMediaItemsWork(this@MediaRepository)(this) }

    /**
     * From Android 11 (R) the bin is MediaStore's trash; below that, it is the database's recycled
     * rows.
     */
    suspend fun loadRecycledImages(): List<ImageItem> =
        if (ApiLevelUtil.isAtLeastR()) getTrashedImages(contentResolver) else dao.getRecycledImages()

    suspend fun loadRecycledVideos(): List<VideoItem> =
        if (ApiLevelUtil.isAtLeastR()) getTrashedVideos(contentResolver) else dao.getRecycledVideos()

    /**
     * Sets recycled on each item in place, then writes the whole list.
     */
    suspend fun updateRecycledImages(items: List<ImageItem>) = dao.updateImages(items.onEach { it.recycled = true })

    suspend fun updateRecycledVideos(items: List<VideoItem>) = dao.updateVideos(items.onEach { it.recycled = true })

    /** Adds items to the sorted lists (callers hold the mutex). */
    fun insertSorted(items: List<MediaItem>) {
        for (item in items) {
            // Items that are neither images nor videos are skipped.
            val list: MutableList<out MediaItem> = if (item is ImageItem) imageItems else if (item is VideoItem) videoItems else continue
            // When the item is missing, binarySearch returns -(insertion point) - 1, so -index - 1
            // is the insertion point; for example, index -3 inserts at 2. An item that compares
            // equal to one already in the list is not added again.
            val index = Collections.binarySearch(list, item, MediaItem.SORT_COMPARATOR)
            @Suppress("UNCHECKED_CAST")
            if (index < 0) (list as MutableList<MediaItem>).add(-index - 1, item)
        }
    }

    fun updateData(items: List<MediaItem>) = insertSorted(items)

    /** Drops items from the sorted lists (callers hold the mutex). */
    fun saveData(items: List<MediaItem>) {
        // Removal matches on id alone, and the same id set is applied to both lists.
        val ids = items.map { it.id }.toSet()
        imageItems.removeAll { it.id in ids }
        videoItems.removeAll { it.id in ids }
    }

    /**
     * notifyChanged runs only after the block finishes; an exception thrown by the block skips it.
     */
    private fun launchAndNotify(block: suspend (CoroutineScope) -> Unit) {
        scope.launch {
            block(this)
            notifyChanged()
        }
    }

    // MediaDataObserver: insertItems drops items that left the index, removeItems puts items (back) into it.
    override fun insertItems(list: List<*>) = launchAndNotify(SaveMediaItemsLambda(this, list.filterIsInstance<MediaItem>()))

    /**
     * Deletions are routed to insertItems, so they go through SaveMediaItemsLambda as well.
     */
    override fun deleteItems(arrayList: ArrayList<*>) = insertItems(arrayList)

    override fun removeItems(list: List<*>) = launchAndNotify(AddMediaItemsWork(this, list.filterIsInstance<MediaItem>()))

    override fun updateItems(arrayList: ArrayList<*>) = notifyMediaChanged(arrayList)

    /**
     * SortedListUpdater handles the changed items on the IO scope, and a change event follows.
     */
    fun notifyMediaChanged(list: List<*>) = launchAndNotify { SortedListUpdater(this, list.filterIsInstance<MediaItem>())() }

    fun replaceItems(removeItems: List<*>, addItems: List<*>) =
        launchAndNotify(UpdateMediaItemsLambda(this, removeItems.filterIsInstance<MediaItem>(), addItems.filterIsInstance<MediaItem>()))

    override fun reload() {
        // These flags are plain fields, read and set on the calling thread before the launch, so a
        // second call made right after the first sees isRefreshing.
        if (isRefreshing) {
            refreshQueued = true
            return
        }
        isRefreshing = true
        scope.launch {
            // The language settings are read once, on the first reload that finds them missing.
            if (languageSettings == null) languageSettings = SharePreferenceManager.getLanguageSettings(context)
            syncLoop()
        }
    }

    private suspend fun dropAndNotify(items: List<MediaItem>) {
        mutex.withLock { saveData(items) }
        notifyChanged()
    }

    internal suspend fun addAndNotify(items: List<MediaItem>) {
        mutex.withLock { insertSorted(items) }
        notifyChanged()
    }

    private fun processor() = MediaProcessor(contentResolver, mediaDao)

    /** Deletes the items for good (files and rows). */
    suspend fun deleteItems(items: List<MediaItem>?, listener: LoadProgressListener?): List<MediaItem> {
        // Only the items the processor reports as deleted are dropped from the lists and returned.
        // The others stay in the index.
        @Suppress("UNCHECKED_CAST")
        val deleted = processor().deleteMedia(items.orEmpty(), listener, contentResolver) as List<MediaItem>
        dropAndNotify(deleted)
        return deleted
    }

    /** Moves the items into the recycle bin. */
    suspend fun restoreItems(items: List<MediaItem>?, listener: LoadProgressListener?): List<MediaItem> {
        // As with deletion, only the items the processor reports as moved leave the lists.
        @Suppress("UNCHECKED_CAST")
        val moved = processor().restoreMedia(items.orEmpty(), listener) as List<MediaItem>
        dropAndNotify(moved)
        return moved
    }

    suspend fun markMediaTrashed(items: List<MediaItem>?) = restoreItems(items, null)

    /** Brings items back from the recycle bin or the private vault. */
    suspend fun updateMedia(items: List<MediaItem>?, listener: LoadProgressListener?): List<MediaItem> {
        @Suppress("UNCHECKED_CAST")
        val updated = processor().updateMedia(items.orEmpty(), listener) as List<MediaItem>
        // The returned items go back into the sorted lists at their sorted positions.
        addAndNotify(updated)
        return updated
    }

    suspend fun loadMediaItems(items: List<MediaItem>?, listener: LoadProgressListener?) = updateMedia(items, listener)

    /** Turns favourite on for the items that are not favourites yet, off when all are. */
    suspend fun insertMedia(items: List<MediaItem>?, listener: LoadProgressListener?) {
        val list = items.orEmpty().filterNotNull()
        // The flag is true when any item is not yet a favourite, so a mixed selection becomes all
        // favourites; only an all-favourite selection is cleared. For example, two favourites and
        // one non-favourite give true.
        MediaFavoriteUpdater(mediaDao, list, list.any { !it.favorite }, this, listener).run()
    }

    /** Writes the items' current state to the database. */
    suspend fun updateFeaturedItems(items: List<MediaItem>?) {
        for (item in items.orEmpty()) {
            if (item is ImageItem) dao.updateImage(item) else if (item is VideoItem) dao.updateVideo(item)
        }
        // The rows are written first, then the in-memory items are handed to notifyMediaChanged.
        notifyMediaChanged(items.orEmpty())
    }

    /**
     * Copies the items' files into the private vault folder with progress; returns the copied items. From R on the originals
     * leave MediaStore in [markAsPrivate] once the user allows the write request; below R that follows at once.
     */
    suspend fun encryptItems(items: List<MediaItem>?, listener: LoadProgressListener?): List<MediaItem> {
        val list = items.orEmpty()
        // onProgress receives the item count before any copying starts.
        listener?.onProgress(list.size)
        val copied = ArrayList<MediaItem>()
        list.forEachIndexed { index, item ->
            if (copyToPrivate(item)) copied.add(item)
            listener?.onItemFailed(index)
        }
        listener?.onComplete()
        // From R on, markAsPrivate runs later. It copies nothing again for an item whose
        // privatePath file still exists.
        if (!ApiLevelUtil.isAtLeastR()) markAsPrivate(copied)
        return copied
    }

    /** Puts a copy of the item's file in the private vault folder unless it is there already; false when there is none. */
    private fun copyToPrivate(item: MediaItem): Boolean {
        val dir = ApiLevelUtil.privateDirPath ?: return false
        // An earlier copy that still exists counts as success, so a second pass does not copy the
        // file twice.
        if (item.privatePath?.let { File(it).exists() } == true) return true
        val source = item.path?.let { File(it) } ?: return false
        if (!source.exists()) return false
        var target = File(dir, source.name)
        var n = 1
        // Clashing names get a counter, for example photo.jpg, then photo(1).jpg, photo(2).jpg,
        // until a free name is found.
        while (target.exists()) target = File(dir, "${source.nameWithoutExtension}($n).${source.extension}").also { n++ }
        try {
            // copyTo without overwrite fails on an existing target. Any failure returns false and
            // leaves privatePath unchanged.
            source.copyTo(target)
        } catch (e: Exception) {
            return false
        }
        item.privatePath = target.path
        return true
    }

    /** Moves the items into the private vault folder. */
    suspend fun markAsPrivate(items: List<MediaItem>?) {
        for (item in items.orEmpty()) {
            // Items that cannot be copied stay as they are. The MediaStore entry is deleted only
            // after the row has been written as private.
            if (!copyToPrivate(item)) continue
            item.isPrivate = true
            if (item is ImageItem) dao.updateImage(item) else if (item is VideoItem) dao.updateVideo(item)
            item.delete(contentResolver)
        }
    }

    suspend fun recordClick(item: MediaItem?) {
        item ?: return
        // The count goes up in memory and the row is written; no change event is posted.
        item.clickTimes++
        if (item is ImageItem) dao.updateImage(item) else if (item is VideoItem) dao.updateVideo(item)
    }

    suspend fun setItemLabel(item: MediaItem?, label: String?) {
        item ?: return
        item.label = label
        if (item is ImageItem) dao.updateImage(item) else if (item is VideoItem) dao.updateVideo(item)
        notifyMediaChanged(listOf(item))
    }

    /** Renames one item; returns the renamed copy, or the item itself when the rename failed. */
    suspend fun updateItemField(item: MediaItem?, newName: String, newPath: String): MediaItem {
        // A null item throws NullPointerException here.
        item!!
        // When renameMedia gives null, the lists stay as they were and the original item is
        // returned.
        val renamed = processor().renameMedia(item, newName, newPath) ?: return item
        // The old and the renamed item swap under one lock, so readers that take the mutex see one
        // of them, not both or neither.
        replaceItemsNow(listOf(item), listOf(renamed))
        return renamed
    }

    private suspend fun replaceItemsNow(remove: List<MediaItem>, add: List<MediaItem>) {
        mutex.withLock {
            saveData(remove)
            insertSorted(add)
        }
        notifyChanged()
    }


    /** Moves the items into the album; returns the originals and the moved copies. */
    suspend fun queryAlbumMedia(target: AlbumItem?, items: List<MediaItem>?, listener: LoadProgressListener?): List<List<MediaItem>> {
        target ?: return listOf(emptyList(), emptyList())
        // The folder name falls back to the title, then to an empty string.
        return moveItems(target, target.bucketName ?: target.title ?: "", items.orEmpty(), listener)
    }

    /** Moves the items into a new album folder beside their current one. */
    suspend fun loadAlbumMedia(albumName: String?, items: List<MediaItem>?, listener: LoadProgressListener?): List<List<MediaItem>> {
        // A null or empty list returns two empty lists. Otherwise the first item seeds the target
        // AlbumItem, and albumName names it.
        val first = items.orEmpty().firstOrNull() ?: return listOf(emptyList(), emptyList())
        return moveItems(AlbumItem(first), albumName ?: "", items.orEmpty(), listener)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun moveItems(album: AlbumItem, name: String, items: List<MediaItem>, listener: LoadProgressListener?): List<List<MediaItem>> {
        val task = AlbumMoveTask(album, name, contentResolver, this, items, mediaDao, listener)
        task.run()
        // Index 0 holds the moved originals and index 1 the inserted copies, both copied out of
        // the task's lists.
        return listOf(ArrayList(task.movedItems) as List<MediaItem>, ArrayList(task.insertedItems) as List<MediaItem>)
    }

    /** Renames an album folder by moving all its items. */
    suspend fun updateAlbum(album: AlbumItem?, newName: String?, listener: LoadProgressListener?) {
        if (album == null || newName == null) return
        // The items come from a new AlbumProcessor snapshot, so every item of the album is moved
        // under the new name.
        moveItems(album, newName, getAlbumMediaList(album), listener)
    }

    /** The album list's pin button: pins the album on top of the list, or unpins it when it is pinned. */
    suspend fun ensureAlbumItem(album: AlbumItem?) {
        album ?: return
        // The pin row is keyed by sortKey. It is removed when the album is pinned; otherwise it is
        // inserted with the current time and the album's label.
        if (album.pinned) dao.deleteMixedItems(listOf(SortKey(album.sortKey)))
        else dao.insertTopAlbum(SortKey(album.sortKey, System.currentTimeMillis(), album.label))
        notifyChanged()
    }

    /**
     * Each call builds a fresh AlbumProcessor, which copies both lists and groups the albums
     * again.
     */
    suspend fun findAlbumById(bucketId: Int): AlbumItem? = createAlbumProcessor().albums().firstOrNull { it.bucketId == bucketId }

    suspend fun getAlbumMediaList(album: AlbumItem): List<MediaItem> = createAlbumProcessor().getAlbumMedia(album)

    suspend fun syncMediaItems(items: List<MediaItem>?, refresh: Boolean, listener: LoadProgressListener?) {
        // onComplete is called at once in both branches, while the reload or re-sort it started
        // may still be running on the scope.
        if (refresh) reload() else notifyMediaChanged(items.orEmpty())
        listener?.onComplete()
    }

    /** The indexed item behind a content Uri, read from MediaStore when the index does not hold it. */
    suspend fun findMediaItem(uri: Uri?, mimeType: String?): MediaItem? {
        uri ?: return null
        // A Uri without a numeric last segment gives id -1. That matches no indexed item, so the
        // query then uses the Uri as given.
        val id = try {
            ContentUris.parseId(uri).toInt()
        } catch (e: Exception) {
            -1
        }
        // Without a mime type, a Uri whose text contains "video" is looked up as a video.
        val isVideo = mimeType?.startsWith("video") ?: uri.toString().contains("video")
        // Only the list scan holds the mutex; the MediaStore query runs outside it.
        mutex.withLock {
            (if (isVideo) videoItems else imageItems).firstOrNull { it.id == id }?.let { return it }
        }
        val base = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = if (isVideo) VideoItem.PROJECTION else ImageItem.PROJECTION
        try {
            contentResolver.query(if (id >= 0) ContentUris.withAppendedId(base, id.toLong()) else uri, projection, null, null, null)?.use {
                // Only the first row is mapped. Query errors and empty cursors end in null.
                if (it.moveToFirst()) return if (isVideo) VideoItemCreator.fromCursor(it, false) else ImageItemCursorMapper.fromCursor(it, false)
            }
        } catch (e: Exception) {
        }
        return null
    }

    suspend fun findMediaByUri(uri: Uri?): MediaItem? = findMediaItem(uri, null)

    /** The album holding the item behind the Uri, or the album of that folder path. */
    suspend fun findMediaPosition(uri: Uri?, albumPath: String?): AlbumItem? {
        val albums = createAlbumProcessor().albums()
        val item = findMediaItem(uri, null)
        // A bucket match wins. When no item is found, only the album path is compared.
        return albums.firstOrNull { item != null && it.bucketId == item.bucketId } ?: albums.firstOrNull { albumPath != null && it.path == albumPath }
    }

    companion object {
        @JvmStatic
        suspend fun reloadLocked(repository: MediaRepository) = repository.reloadLocked()

        /** MediaStore's trashed images (API 30+) that are not yet past their expiry day. */
        @JvmStatic
        fun getTrashedImages(resolver: ContentResolver): ArrayList<ImageItem> =
            queryTrashed(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageItem.PROJECTION) { ImageItemCursorMapper.fromCursor(it, true) }

        @JvmStatic
        fun getTrashedVideos(resolver: ContentResolver): ArrayList<VideoItem> =
            queryTrashed(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoItem.PROJECTION) { VideoItemCreator.fromCursor(it, true) }

        private fun <T : MediaItem> queryTrashed(resolver: ContentResolver, uri: Uri, projection: Array<String>, map: (Cursor) -> T?): ArrayList<T> {
            val result = ArrayList<T>()
            // QUERY_ARG_MATCH_TRASHED with MATCH_ONLY returns only trashed rows; this Bundle form
            // of query needs API 30.
            val args = Bundle().apply { putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY) }
            val cursor = try { resolver.query(uri, projection, args, null) } catch (e: Exception) { Log.i("getTrashed", "Exception " + e.message); null }
            cursor?.use {
                while (it.moveToNext()) {
                    val item = map(it) ?: continue
                    // Long division truncates toward zero, so an item less than a day past
                    // expiresAt still gives 0 and is kept. For example, expiresAt one hour ago
                    // gives -3600000 / 86400000 = 0.
                    if ((item.expiresAt - System.currentTimeMillis()) / 86_400_000L >= 0) result.add(item)
                }
            }
            return result
        }
    }
}

/** Sync state of one media table (images or videos) between MediaStore and the database. */
class SyncState(@JvmField val mediaDao: MediaDaoImpl) {
    /**
     * These flags are plain fields with no locking of their own.
     */
    @JvmField var isCancelled = false
    @JvmField var isFirstSync = true
    @JvmField var needsReload = false
    @JvmField var changed = false
    @JvmField val searchComparator = MediaItem.SORT_COMPARATOR
    @JvmField val sortComparator = MediaItem.SORT_COMPARATOR

    /**
     * Both notifyChanged and flush only set changed to true; nothing here clears it.
     */
    fun notifyChanged() {
        changed = true
    }

    fun flush() {
        changed = true
    }
}

/** One step run over a freshly loaded list when the index is rebuilt. */
class StoreStep(private val action: ((List<MediaItem>) -> Any?)? = null) {
    @JvmField var needsReload = false

    /**
     * A step built without an action ignores the list. emit and register are the same call.
     */
    fun update(items: List<MediaItem>) {
        action?.invoke(items)
    }

    fun emit(items: List<MediaItem>) = update(items)

    fun register(items: List<MediaItem>) = update(items)
}

/** Fills in missing image sizes (EXIF, then decoded bounds) and writes them back. */
class ImageSizeStep(private val mediaDao: MediaDao) {
    fun fillImageSizes(items: List<ImageItem>) {
        ImageSizeProcessor(mediaDao).process(items)
    }

    /**
     * The list is copied before ImageSizeProcessor gets it.
     */
    fun register(items: List<ImageItem>) = fillImageSizes(ArrayList(items))
}

/** Writes changed video rows. */
class ItemUpdater(private val mediaDao: MediaDaoImpl) {
    fun updateItems(items: List<VideoItem>) {
        // An empty list writes nothing.
        if (items.isNotEmpty()) mediaDao.updateVideos(items)
    }
}

/** Fills in missing video sizes and durations from the files. */
class VideoInfoStep(@JvmField val mediaDao: MediaDaoImpl) {
    @JvmField val itemUpdater = ItemUpdater(mediaDao)

    /** Returns the videos whose size or duration was filled in. */
    fun process(items: List<VideoItem>): List<VideoItem> {
        val changed = ArrayList<VideoItem>()
        for (item in items) {
            // Videos with width, height and duration all set are skipped. One zero field is enough
            // for all three to be read again.
            if (item.width != 0 && item.height != 0 && item.duration != 0L) continue
            val path = item.path ?: continue
            val retriever = android.media.MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                // A missing or non-numeric metadata value reads as 0, so a video can be listed as
                // changed and still hold zeros.
                fun read(key: Int) = retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
                item.width = read(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
                item.height = read(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
                item.duration = read(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)
                changed.add(item)
            } catch (e: Exception) {
            } finally {
                // The retriever is released on both paths. A file that throws is not added to the
                // changed list.
                retriever.release()
            }
        }
        return changed
    }
}

/** The recycle bin's items, as last loaded. */
class RecycleBin(@JvmField val context: Context, @JvmField val contentResolver: ContentResolver, @JvmField val mediaDao: MediaDaoImpl) {
    @JvmField var imageItems: List<ImageItem> = emptyList()
    @JvmField var videoItems: List<VideoItem> = emptyList()

    /**
     * replaceItems sets both lists even when they are empty. updateData keeps the current list
     * whenever the new one is empty.
     */
    fun replaceItems(imageItems: List<ImageItem>, videoItems: List<VideoItem>) {
        this.imageItems = imageItems
        this.videoItems = videoItems
    }

    fun updateData(imageItems: List<ImageItem>, videoItems: List<VideoItem>) {
        if (imageItems.isNotEmpty()) this.imageItems = imageItems
        if (videoItems.isNotEmpty()) this.videoItems = videoItems
    }
}

internal const val TAG = "MediaRepository"

internal object AppLog {
    fun i(tag: String, msg: String) = android.util.Log.i(tag, msg)
}
