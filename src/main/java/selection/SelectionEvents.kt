package selection

import androidx.lifecycle.s0_2
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide hand-off of the items and position between the grids, pickers and the full-screen viewers. */
object SelectionEvents {
    @JvmField val mediaItems = s0_2<Any?>()
    @JvmField val position = s0_2<Any?>()
    @JvmField val currentPosition = s0_2<Any?>()
    @JvmField val scrollPosition = s0_2<Any?>()
    @JvmField val detailItems = s0_2<Any?>()
    @JvmField val detailPosition = s0_2<Any?>()
    @JvmField val selectDetailItems = s0_2<Any?>()
    @JvmField val selectDetailPosition = s0_2<Any?>()
    @JvmField val selectedItems = s0_2<Any?>()
    @JvmField val selectItems = s0_2<Any?>()
    @JvmField val selectPosition = s0_2<Any?>()
    @JvmField val previewItems = s0_2<Any?>()
    @JvmField val previewPosition = s0_2<Any?>()
    @JvmField val singleItems = s0_2<Any?>()
    @JvmField val singlePosition = s0_2<Any?>()
    @JvmField val multiItems = s0_2<Any?>()
    @JvmField val multiPosition = s0_2<Any?>()
    @JvmField val pagerItems = s0_2<Any?>()
    @JvmField val viewPagerPosition = s0_2<Any?>()
    @JvmField val sMediaItemsList = s0_2<Any?>()
    @JvmField val sCurrentIndex = s0_2<Any?>()
    @JvmField val selectEvent = s0_2<Any?>()
    @JvmField val updateEvent = s0_2<Any?>()
    @JvmField val changes = MutableSharedFlow<List<MediaItem>>(extraBufferCapacity = 1)

    @JvmStatic
    fun setPosition(index: Int) {
        position.value = index
    }
}
