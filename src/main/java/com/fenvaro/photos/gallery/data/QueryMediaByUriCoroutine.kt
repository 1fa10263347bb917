/*
 * Looks up one media item in the store by URI and optional MIME type.
 */
package com.fenvaro.photos.gallery.data

import android.net.Uri

suspend fun queryMediaByUriCoroutine(manager: MediaDataManager, uri: Uri, mimeType: String?) =
    manager.store.findMediaItem(uri, mimeType)
