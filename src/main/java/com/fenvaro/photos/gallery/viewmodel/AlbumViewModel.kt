package com.fenvaro.photos.gallery.viewmodel

import album.state.AlbumData
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel

/** The album list of the gallery home's Albums tab (AlbumData of the albums). */
class AlbumViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val albumsLiveData = MutableLiveData<Any?>()
    val albums get() = albumsLiveData

    fun countAlbums(list: List<AlbumItem>, albumData: AlbumData) = GalleryViewModel.countAlbums(list, albumData)
}
