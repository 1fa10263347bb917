/*
 * Looks up one media item by its Uri in the data store; the result may be null.
 */
package com.fenvaro.photos.gallery.data

import android.net.Uri
import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.loadMediaItemByUriCoroutine(uri: Uri): MediaItem? =
    dataStore.findMediaByUri(uri)
