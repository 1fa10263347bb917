package model

import com.fenvaro.photos.gallery.data.bean.MediaItem
import count.MediaTypeCount

/** The rows of a media grid (media plus headers or ads), the media alone, and the image/video counts. */
class MediaListResult(@JvmField val items: List<Any?>, @JvmField val mediaItems: List<MediaItem>?, @JvmField val type: Int) : MediaTypeCount() {
    @JvmField var ads: List<Any?>? = null
    val primaryInfo get() = imageCount
    val secondaryInfo get() = videoCount
    val startIndex get() = imageCount
    val endIndex get() = videoCount
}
