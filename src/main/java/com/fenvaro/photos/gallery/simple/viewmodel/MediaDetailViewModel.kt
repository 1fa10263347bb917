package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.AlbumMediaCoroutine
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.UriAlbumLoader
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.queryMediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemChangeListener

/** State of the full-screen viewer: the album the shown item belongs to and the pages (start index, items). */
class MediaDetailViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val albumLiveData = MutableLiveData<AlbumItem?>()
    @JvmField val pageLiveData = MutableLiveData<Pair<Int, List<MediaItem>>>()

    /** Pages through the album of the item at [uri] (or the album at [albumPath]), starting at that item. */
    fun renameItem(item: MediaItem, newName: String, newPath: String, listener: ItemChangeListener) {
        viewModelScope.launch { RenameMediaItemJob(this@MediaDetailViewModel, item, newName, newPath, listener).run() }
    }

    /** Moves the items to the recycle bin. */
    fun deleteItems(items: List<MediaItem>?) {
        viewModelScope.launch { RemoveMediaItemsJob(this@MediaDetailViewModel, items).run() }
    }

    fun loadMedia(uri: Uri, albumPath: String?) = viewModelScope.launch {
        val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
        if (manager.isDataPreloading()) return@launch
        val item = withContext(Dispatchers.IO) { manager.queryMediaItem(uri, null) }
        val album = withContext(Dispatchers.IO) { UriAlbumLoader(manager, uri, albumPath) }
        albumLiveData.value = album
        val items = if (album != null) withContext(Dispatchers.IO) { AlbumMediaCoroutine(manager, album) } else listOfNotNull(item)
        pageLiveData.value = Pair(items.indexOfFirst { it.id == item?.id }, items)
    }
}
