package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import progress.ProgressState

/** Gallery state shared by the gallery screens: select mode, batch progress, the loading dialog flag. */
open class SimpleGalleryViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val dataState = GalleryDataState(this)
    @JvmField val progressLiveData = MutableLiveData<ProgressState>()
    val progress get() = progressLiveData
    @JvmField val dialogFlag = MutableSharedFlow<Boolean>(replay = 1)
    @JvmField val searchResults = MutableLiveData<Any?>()
    /** Screen orientation requests (the "key_screen_flip" values) that gallery activities apply while resumed. */
    @JvmField val orientationFlow = MutableSharedFlow<Int>(replay = 1)
    /** Read-permission requests from the screens' "need more permission" tips; the gallery activity asks the user. */
    @JvmField val permissionRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    fun requestPermission(force: Boolean) {
        permissionRequests.tryEmit(force)
    }

    fun setLoading(loading: Boolean) {
        dialogFlag.tryEmit(loading)
    }

    /** Builds the media index once read access is granted; the manager scans MediaStore and watches it. */
    fun loadMedia() {
        viewModelScope.launch(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    }
}
