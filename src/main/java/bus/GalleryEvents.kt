package bus

import androidx.lifecycle.MutableLiveData

/** Gallery-wide live values: the timeline grouping (0 month, 1 day, 2 date) the Photos tab shows. */
object GalleryEvents {
    @JvmField val timeLineTypeData = MutableLiveData<Int>()
}
