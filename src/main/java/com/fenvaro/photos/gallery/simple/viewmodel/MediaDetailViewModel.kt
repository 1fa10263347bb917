package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.s0_2
import com.fenvaro.photos.gallery.data.bean.AlbumItem

/** State of the full-screen viewer: the album the shown item belongs to. */
class MediaDetailViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val albumLiveData = s0_2<AlbumItem?>()
}
