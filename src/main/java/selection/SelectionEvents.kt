/*
 * Process-wide LiveData slots and one shared flow. One screen fills a slot and another observes
 * it, so no arguments pass between them. Every slot is typed Any?, so each reader casts to the
 * type it expects.
 */
package selection

import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide hand-off of the items and position between the grids, pickers and the full-screen viewers. */
object SelectionEvents {
    /**
     * Each slot keeps only its latest value, and a newly attached observer gets that value at
     * once. An earlier hand-off stays until it is overwritten.
     */
    @JvmField val mediaItems = MutableLiveData<Any?>()
    @JvmField val position = MutableLiveData<Any?>()
    @JvmField val currentPosition = MutableLiveData<Any?>()
    @JvmField val scrollPosition = MutableLiveData<Any?>()
    @JvmField val detailItems = MutableLiveData<Any?>()
    @JvmField val detailPosition = MutableLiveData<Any?>()
    @JvmField val selectDetailItems = MutableLiveData<Any?>()
    @JvmField val selectDetailPosition = MutableLiveData<Any?>()
    @JvmField val selectedItems = MutableLiveData<Any?>()
    @JvmField val selectItems = MutableLiveData<Any?>()
    @JvmField val selectPosition = MutableLiveData<Any?>()
    @JvmField val previewItems = MutableLiveData<Any?>()
    @JvmField val previewPosition = MutableLiveData<Any?>()
    @JvmField val singleItems = MutableLiveData<Any?>()
    @JvmField val singlePosition = MutableLiveData<Any?>()
    @JvmField val multiItems = MutableLiveData<Any?>()
    @JvmField val multiPosition = MutableLiveData<Any?>()
    @JvmField val pagerItems = MutableLiveData<Any?>()
    @JvmField val viewPagerPosition = MutableLiveData<Any?>()
    @JvmField val sMediaItemsList = MutableLiveData<Any?>()
    @JvmField val sCurrentIndex = MutableLiveData<Any?>()
    @JvmField val selectEvent = MutableLiveData<Any?>()
    @JvmField val updateEvent = MutableLiveData<Any?>()
    /**
     * There is no replay, so items emitted while nobody collects are lost. The single extra buffer
     * slot lets one tryEmit succeed while collectors lag.
     */
    @JvmField val changes = MutableSharedFlow<List<MediaItem>>(extraBufferCapacity = 1)

    @JvmStatic
    fun setPosition(index: Int) {
        // setValue must run on the main thread; it notifies active observers at once.
        position.value = index
    }
}
