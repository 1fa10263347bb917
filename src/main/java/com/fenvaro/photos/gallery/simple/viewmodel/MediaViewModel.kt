package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.bean.MediaItem

/** The media of one album folder (or the app's cache folder) for the cut-out and child screens. */
class MediaViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val liveData = MutableLiveData<List<MediaItem>>()
    val mediaLiveData get() = liveData
}
