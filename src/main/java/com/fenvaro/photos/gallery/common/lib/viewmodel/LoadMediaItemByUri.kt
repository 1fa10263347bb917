/*
 * Extends MediaEditViewModel to look up one media item by Uri on the IO dispatcher and publish it
 * to liveData.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import android.net.Uri
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadMediaItemByUriCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaEditViewModel.loadMediaItemByUri(uri: Uri) {
    val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    if (manager.isDataPreloading()) return
    val data = withContext(Dispatchers.IO) { LoadMediaItemByUriCoroutine(manager, uri) }
    // A null result leaves liveData unchanged, so observers keep the previous item.
    data?.let {
        liveData.value = data
    }
}
