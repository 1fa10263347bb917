package selection

import androidx.lifecycle.s0_2
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide hand-off of the items and position between the grids, pickers and the full-screen viewers. */
object SelectionEvents {
    @JvmField val mediaItems = s0_2()
    @JvmField val position = s0_2()
    @JvmField val currentPosition = s0_2()
    @JvmField val scrollPosition = s0_2()
    @JvmField val detailItems = s0_2()
    @JvmField val detailPosition = s0_2()
    @JvmField val selectDetailItems = s0_2()
    @JvmField val selectDetailPosition = s0_2()
    @JvmField val selectedItems = s0_2()
    @JvmField val selectItems = s0_2()
    @JvmField val selectPosition = s0_2()
    @JvmField val previewItems = s0_2()
    @JvmField val previewPosition = s0_2()
    @JvmField val singleItems = s0_2()
    @JvmField val singlePosition = s0_2()
    @JvmField val multiItems = s0_2()
    @JvmField val multiPosition = s0_2()
    @JvmField val pagerItems = s0_2()
    @JvmField val viewPagerPosition = s0_2()
    @JvmField val sMediaItemsList = s0_2()
    @JvmField val sCurrentIndex = s0_2()
    @JvmField val selectEvent = s0_2()
    @JvmField val updateEvent = s0_2()
    @JvmField val changes = MutableSharedFlow<List<MediaItem>>(extraBufferCapacity = 1)

    @JvmStatic
    fun setPosition(index: Int) {
        position.value = index
    }
}
