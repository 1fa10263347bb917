/*
 * Builds an album's media list, either from cached image and video rows or from the store's album
 * processor, depending on fileSourceType. For source 1 it reads rows keyed by a hash of the
 * lowercased album path and keeps those whose files still exist. It deletes the stale rows in
 * transactions and sorts the survivors. Any other source hands the query straight to the store.
 */
package com.fenvaro.photos.gallery.data

import cache.CacheStore
import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import c7.MediaDaoImpl
import java.io.File
import java.util.Collections

suspend fun loadAlbumMediaCoroutine(manager: MediaDataManager, albumPath: String, mediaType: Int, fileSourceType: Int): List<MediaItem> {
    val store = manager.store
    val mediaItems = ArrayList<MediaItem>()
    // Only source type 1 takes the cache path; every other value returns the processor's result
    // unchanged.
    if(fileSourceType == 1){
        val cacheStore = CacheStore(store.database)
        val mediaDao = cacheStore.mediaDao as MediaDaoImpl
        val file = File(albumPath)
        val exists = file.exists()
        val enableInternalCacheItems = emptyList<CacheImageItem>()
        val enableInternalCacheVideos = emptyList<CacheVideoItem>()
        var cacheImages: List<CacheImageItem> = enableInternalCacheItems
        var cacheVideos: List<CacheVideoItem> = enableInternalCacheVideos
        // A missing or non-directory path leaves both lists empty, so nothing is returned or
        // deleted.
        if(exists && file.isDirectory){
            // Lowercasing before hashing makes paths that differ only in case share one album id.
            val albumId = albumPath.lowercase().hashCode()
            // 1 reads images and videos, 2 only images, 4 only videos; other values keep both
            // lists empty.
            if (mediaType == 1){
                cacheImages = mediaDao.getCacheImages(albumId)
                cacheVideos = mediaDao.getCacheVideos(albumId)
            }else if (mediaType == 2){
                cacheImages = mediaDao.getCacheImages(albumId)
                cacheVideos = enableInternalCacheVideos
            }else if (mediaType == 4){
                cacheImages = enableInternalCacheItems
                cacheVideos = mediaDao.getCacheVideos(albumId)
            }
        }
        val needDeleteAlbums = mutableListOf<CacheImageItem>()
        val needDeleteCaches = mutableListOf<CacheVideoItem>()
        cacheImages.forEach { item ->
            val path = item.filePath ?: return@forEach
            val file = File(path)
            if(file.exists()){
                mediaItems.add(item)
            }else{
                needDeleteAlbums.add(item)
            }
        }

        cacheVideos.forEach { item ->
            val path = item.filePath ?: return@forEach
            val file = File(path)
            if(file.exists()){
                mediaItems.add(item)
            }else{
                needDeleteCaches.add(item)
            }
        }
        // Remove cache entries whose files no longer exist
        if(needDeleteAlbums.isNotEmpty()){
            val db = mediaDao.db
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                mediaDao.deleteCacheImageAdapter.handleMultiple(needDeleteAlbums)
                db.setTransactionSuccessful()
            } finally {
                // The finally always ends the transaction; if handleMultiple throws,
                // setTransactionSuccessful is skipped and the deletes roll back.
                db.endTransaction()
            }
        }

        if(needDeleteCaches.isNotEmpty()){
            val db = mediaDao.db
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                mediaDao.deleteCacheVideoAdapter.handleMultiple(needDeleteCaches)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        // Sorting after both loops merges images and videos into one order.
        Collections.sort(mediaItems, MediaItem.LAST_MODIFIED_DESCENDING)
    }else{
        val albumId = albumPath.lowercase().hashCode()
        val albumProcessor = store.createAlbumProcessor()
        return albumProcessor.queryAlbumMedia(albumId, mediaType)
    }
    return mediaItems
}
