package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.selection.SelectedItem
import grid.MediaGrid
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Albums and media grids of the pickers and the simple gallery. */
open class GalleryViewModel(application: Application) : SimpleGalleryViewModel(application) {
    @JvmField val albumListLiveData = MutableLiveData<List<AlbumItem>>()
    @JvmField val mediaGridLiveData = MutableLiveData<MediaGrid>()
    @JvmField val selectedMediaItems = MutableLiveData<List<MediaItem>>()
    /** The timed slots of the select-with-time picker (AlbumSelectFragment); empty slots have no mediaItem. */
    @JvmField val selectedItemsData = MutableLiveData<List<SelectedItem>>()

    fun loadAlbums(mediaType: Int) {
        viewModelScope.launch { LoadMediaTypeJob(this@GalleryViewModel, mediaType).run() }
    }

    /** The picker grid of one album: camera tile, samples first, an add-more tile under partial access; multi-select leaves GIFs out. */
    fun loadMedia(
        album: AlbumItem?, mediaType: Int, maxSelectCount: Int, spanCount: Int, containCameraBtn: Boolean,
        sampleItems: List<Any>, isMultiSelect: Boolean, isAddMoreItem: Boolean,
    ) {
        if (album == null) return
        viewModelScope.launch {
            BuildMediaGridJob(
                this@GalleryViewModel, album, mediaType, sampleItems, containCameraBtn, isAddMoreItem,
                0, spanCount, isMultiSelect,
            ).run()
        }
    }

    fun reloadRepo() {
        viewModelScope.launch { PrepareRepoJob(this@GalleryViewModel).run() }
    }
}
