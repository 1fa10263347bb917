package callback

import com.fenvaro.photos.gallery.data.bean.MediaItem

/** Receives a media item whose data changed. */
interface ItemChangeCallback {
    fun onItemChanged(item: MediaItem)
}
