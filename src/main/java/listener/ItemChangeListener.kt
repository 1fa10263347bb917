package listener

import com.fenvaro.photos.gallery.data.bean.MediaItem

/** Receives a media item after it was renamed or otherwise updated. */
interface ItemChangeListener {
    fun onItemUpdated(mediaItem: MediaItem)
}
