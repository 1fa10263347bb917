package grid

import com.fenvaro.photos.gallery.data.bean.MediaItem

/** A picker grid's rows (media plus camera, more and ad entries) and its media alone. */
class MediaGrid(@JvmField val items: List<Any?>, @JvmField val mediaItems: List<MediaItem>, @JvmField val type: Int)
