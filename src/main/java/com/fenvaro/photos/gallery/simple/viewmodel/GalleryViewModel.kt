package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import grid.MediaGrid
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import androidx.lifecycle.s0_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Albums and media grids of the pickers and the simple gallery. */
open class GalleryViewModel(application: Application) : SimpleGalleryViewModel(application) {
    @JvmField val albumListLiveData = MutableLiveData<List<AlbumItem>>()
    @JvmField val mediaGridLiveData = MutableLiveData<MediaGrid>()
    @JvmField val selectedMediaItems = s0_2<List<MediaItem>>()

    fun loadAlbums(mediaType: Int) {
        viewModelScope.launch { LoadMediaTypeJob(this@GalleryViewModel, mediaType).run() }
    }
}
