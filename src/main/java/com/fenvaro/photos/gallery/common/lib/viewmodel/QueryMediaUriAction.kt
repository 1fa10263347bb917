/*
 * Resolves one content Uri, with an optional MIME type, to a media item on the IO dispatcher and
 * posts it to BaseViewModel.liveData. The extension function below starts it in viewModelScope, so
 * the lookup is cancelled when the ViewModel is cleared.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.queryMediaItem
import android.app.Application
import android.net.Uri
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QueryMediaUriAction(
    private val viewModel: BaseViewModel,
    private val uri: Uri,
    private val mimeType: String?
) {

    suspend fun run() {
        val liveData = viewModel.liveData
        val application = viewModel.getApplication<Application>()
        val mediaDataManager = withContext(Dispatchers.IO) { GalleryManagerInitializer.getInstance(application) }
        val mediaItem = withContext(Dispatchers.IO) { mediaDataManager.queryMediaItem(uri, mimeType) }
        // Posted as a Pair tagged 0; a failed lookup gives an empty list rather than null.
        liveData.postValue(Pair(0, listOfNotNull(mediaItem)))
    }
}

/** Looks up the media at [uri] for ActionViewActivity; the result arrives on [BaseViewModel.liveData]. */
fun BaseViewModel.queryMediaUri(uri: Uri, mimeType: String?) {
    viewModelScope.launch { QueryMediaUriAction(this@queryMediaUri, uri, mimeType).run() }
}
