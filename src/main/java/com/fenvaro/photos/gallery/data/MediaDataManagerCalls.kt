/*
 * Wraps MediaDataManager operations as suspend functions. Extension functions and top-level
 * functions that take the manager forward either to the manager or to its dataStore. The classes
 * near the end implement suspend (CoroutineScope) -> T, so they can be handed to code that starts
 * coroutine bodies. Only some calls move work onto Dispatchers.IO with withContext; the rest run
 * on the caller's dispatcher, so the caller decides which thread they block. All of them go
 * through the same manager's dataStore and its mediaDao, so they read and change one shared store
 * of cached media.
 */
package com.fenvaro.photos.gallery.data

import android.net.Uri
import app.media.process.ImageSizeProcessor
import c7.MediaDaoImpl
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.sort.SortManager
import com.fenvaro.photos.util.ApiLevelUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mime.MimeHelper
import kotlin.coroutines.Continuation

// Suspend forms of MediaDataManager's calls, under the names the view models and MediaDataManager call them by.

suspend fun MediaDataManager.loadWithProgress(items: List<MediaItem?>?, listener: LoadProgressListener?) =
    withContext(Dispatchers.IO) { dataStore.insertMedia(items?.filterNotNull(), listener) }

/**
 * Hands the list, possibly null, to dataStore.markMediaTrashed on the IO dispatcher and returns
 * that call's result.
 */
suspend fun MediaDataManager.loadItems(items: List<MediaItem>?) = withContext(Dispatchers.IO) { dataStore.markMediaTrashed(items) }

/**
 * Items whose mime type MimeHelper.resolve (with false) maps to ApiLevelUtil.SKIP_TYPE are left
 * alone; any other item gets fillSize on the IO dispatcher.
 */
suspend fun MediaDataManager.ensureMediaLoaded(item: MediaItem) {
    if (MimeHelper.resolve(item.mimeType, false) != ApiLevelUtil.SKIP_TYPE) withContext(Dispatchers.IO) { fillSize(item) }
}

/**
 * Only an ImageItem missing a dimension is measured: width 1080 with height 0 qualifies, 1080 by
 * 720 does not, and a VideoItem is never touched. The item is wrapped in a one-element ArrayList
 * because ImageSizeProcessor takes a list, and the processor is given the store's mediaDao.
 */
private fun MediaDataManager.fillSize(item: MediaItem) {
    if (item is ImageItem && (item.width == 0 || item.height == 0)) ImageSizeProcessor(dataStore.mediaDao).process(arrayListOf(item))
}

/**
 * Loads the album list on the IO dispatcher; loadAlbumItems receives the manager captured as this
 * extension's receiver.
 */
suspend fun MediaDataManager.queryPage(albumMode: Int, mediaType: Int, sortManager: SortManager?): List<AlbumItem> =
    withContext(Dispatchers.IO) { loadAlbumItems(this@queryPage, albumMode, mediaType, sortManager) }

/**
 * Unlike queryPage there is no dispatcher switch here, so getAlbumMediaList runs in the caller's
 * context.
 */
suspend fun MediaDataManager.albumMediaCoroutine(album: AlbumItem) = dataStore.getAlbumMediaList(album)

suspend fun MediaDataManager.queryMediaItem(uri: Uri?, mimeType: String?) = dataStore.findMediaItem(uri, mimeType)

suspend fun MediaDataManager.process(items: List<MediaItem>) = dataStore.updateFeaturedItems(items)

suspend fun MediaDataManager.updateMediaItems(items: List<MediaItem>?, listener: LoadProgressListener?) =
    withContext(Dispatchers.IO) { dataStore.restoreItems(items, listener) }

/**
 * A null album path becomes the empty string before loadAlbumMediaCoroutine sees it.
 */
suspend fun MediaDataManager.loadAlbumMedia(albumPath: String?, mediaType: Int, fileSourceType: Int) =
    loadAlbumMediaCoroutine(this, albumPath ?: "", mediaType, fileSourceType)

/**
 * Not a suspend call: it returns whatever isDataPreloading reports at this moment.
 */
fun MediaDataManager.isReleased() = isDataPreloading()

suspend fun ProcessAlbumItem(manager: MediaDataManager, album: AlbumItem) = manager.processAlbumItem(album)

/**
 * A null list is passed on as an empty list.
 */
suspend fun ProcessMediaItems(manager: MediaDataManager, items: List<MediaItem>?) = manager.processMediaItems(items.orEmpty())

/** The vault's encrypt step: the items' files are copied into the private folder. */
suspend fun ProcessMediaWithProgress(manager: MediaDataManager, items: List<MediaItem>, listener: LoadProgressListener?) =
    manager.dataStore.encryptItems(items, listener)

suspend fun LoadMediaItemByUriCoroutine(manager: MediaDataManager, uri: Uri) = manager.loadMediaItemByUriCoroutine(uri)

suspend fun MediaItemsByTypeLoader(manager: MediaDataManager, mediaType: Int) = manager.mediaItemsByTypeLoader(mediaType)

suspend fun LoadTimeLocationItemsCoroutine(manager: MediaDataManager): List<TimeLocationItem> = manager.loadTimeLocationItemsCoroutine()

suspend fun SortedMediaQuery(manager: MediaDataManager, mediaType: Int) = manager.sortedMedia(mediaType)

suspend fun MoveMediaToAlbum(manager: MediaDataManager, target: AlbumItem, items: List<MediaItem>, listener: LoadProgressListener?) =
    manager.dataStore.queryAlbumMedia(target, items, listener)

suspend fun MediaLabelCoroutine(manager: MediaDataManager, item: MediaItem, label: String) = manager.setItemLabel(item, label)

suspend fun UriAlbumLoader(manager: MediaDataManager, uri: Uri?, albumPath: String?) = manager.dataStore.findMediaPosition(uri, albumPath)

suspend fun RefreshMediaStore(manager: MediaDataManager) = manager.refreshMediaStore()

suspend fun AlbumMediaCoroutine(manager: MediaDataManager, album: AlbumItem) = getAlbumMedia(manager, album)

suspend fun RenameMediaItemCoroutine(manager: MediaDataManager, item: MediaItem?, newName: String, newPath: String, completion: Continuation<*>? = null) =
    manager.renameMediaItemCoroutine(item, newName, newPath)

suspend fun CreateAlbumWithMedia(manager: MediaDataManager, albumName: String?, items: List<MediaItem>, listener: LoadProgressListener?) =
    manager.dataStore.loadAlbumMedia(albumName, items, listener)

suspend fun AlbumListCoroutine(manager: MediaDataManager, mediaType: Int) = manager.albumList(mediaType)

suspend fun AlbumMediaQuery(manager: MediaDataManager, album: AlbumItem?, mediaType: Int) = manager.albumMediaFor(album, mediaType)

suspend fun MediaTypeLoader(manager: MediaDataManager, mediaType: Int) = manager.mediaItemsByTypeLoader(mediaType)

/** The private vault's items of one media type (1 all, 2 images, 4 videos). */
suspend fun PrivateMediaLoader(manager: MediaDataManager, mediaType: Int): List<MediaItem> {
    // Requires the store's mediaDao to be a MediaDaoImpl; any other implementation makes this cast
    // throw ClassCastException.
    val dao = manager.dataStore.mediaDao as MediaDaoImpl
    // Types 2 and 4 each read one table. Any other value, 1 included, concatenates images then
    // videos and sorts the result with SORT_COMPARATOR, so mixed items interleave by that
    // comparator rather than staying grouped by kind.
    return when (mediaType) {
        2 -> dao.getPrivateImages()
        4 -> dao.getPrivateVideos()
        else -> (dao.getPrivateImages() + dao.getPrivateVideos()).sortedWith(MediaItem.SORT_COMPARATOR)
    }
}

suspend fun RenameAlbumCoroutine(manager: MediaDataManager, album: AlbumItem?, newName: String?, listener: LoadProgressListener?) =
    manager.renameAlbumCoroutine(album, newName, listener)

suspend fun ReloadMediaItemsCoroutine(manager: MediaDataManager, items: List<MediaItem>?, listener: LoadProgressListener?) =
    manager.reloadMediaItemsCoroutine(items, listener)

suspend fun UpdateMediaItemsCoroutine(manager: MediaDataManager, items: List<MediaItem>, listener: LoadProgressListener?, completion: Continuation<*>? = null) =
    updateMediaItemsCoroutine(manager, items, listener)

suspend fun TimeLineGroupingCoroutine(manager: MediaDataManager, timeLineType: Int, mediaType: Int) = manager.timeLineGroups(timeLineType, mediaType)

suspend fun ProcessUpdatedMediaItemsCoroutine(manager: MediaDataManager, items: List<MediaItem>, listener: LoadProgressListener?) =
    manager.processUpdatedMediaItemsCoroutine(items, listener)

suspend fun MediaListCoroutine(manager: MediaDataManager, items: List<MediaItem>) = manager.markAsPrivate(items)

// Coroutine bodies MediaDataManager.java starts.

class ClearStoreCoroutine(private val manager: MediaDataManager, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    // Ignores the scope and runs clearStoreCoroutine for the held manager.
    override suspend fun invoke(scope: CoroutineScope) = clearStoreCoroutine(manager)
}

/**
 * Coroutine-body form of loadItems: it makes the same markMediaTrashed call, but without switching
 * to the IO dispatcher.
 */
class ProcessMediaList(private val manager: MediaDataManager, private val items: List<MediaItem>?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.dataStore.markMediaTrashed(items)
    }
}

class SaveUpdatedMediaItemsCoroutine(
    private val manager: MediaDataManager,
    private val items: List<MediaItem>?,
    private val listener: LoadProgressListener?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A null item list is saved as an empty list.
     */
    override suspend fun invoke(scope: CoroutineScope) = manager.saveUpdatedMediaItemsCoroutine(items.orEmpty(), listener)
}

class AlbumItemsCoroutine(
    private val manager: MediaDataManager,
    private val albumMode: Int,
    private val mediaType: Int,
    private val sortManager: SortManager?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<AlbumItem> {
    /**
     * Coroutine-body form of queryPage without its IO switch, so the dispatcher that starts it
     * decides the thread.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadAlbumItems(manager, albumMode, mediaType, sortManager)
}

class ApplyState(private val manager: MediaDataManager, private val item: MediaItem, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Calls fillSize directly, without the mime check that ensureMediaLoaded applies first, on
     * whatever dispatcher starts this body.
     */
    override suspend fun invoke(scope: CoroutineScope) = manager.fillSize(item)
}

suspend fun FavoriteUpdater(manager: MediaDataManager, items: List<MediaItem>, favorite: Boolean, listener: LoadProgressListener?) =
    app.gallery.media2.MediaFavoriteUpdater(manager.dataStore.mediaDao, items, favorite, manager.dataStore, listener).run()
