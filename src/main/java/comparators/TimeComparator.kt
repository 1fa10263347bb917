package comparators

import com.fenvaro.photos.gallery.data.bean.MediaItem

/** Newest first by timestamp (the time line's header order). */
class TimeComparator(private val mode: Int) : Comparator<MediaItem> {
    override fun compare(a: MediaItem, b: MediaItem): Int = b.timestamp.compareTo(a.timestamp)
}
