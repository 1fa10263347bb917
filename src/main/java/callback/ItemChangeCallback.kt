package callback

import com.fenvaro.photos.gallery.data.bean.MediaItem
import listener.ItemChangeListener

/** Receives a media item whose data changed. */
interface ItemChangeCallback : ItemChangeListener {
    fun onItemChanged(item: MediaItem)

    override fun onItemUpdated(mediaItem: MediaItem) = onItemChanged(mediaItem)
}
