package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.dispatch.ScrollLabelTask
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.util.DurationFormatter
import gallery.adapter.MediaAdapter

/** Grid scroll bar: a draggable thumb on a track, the date of the grid's place, and date labels placed by ScrollLabelTask. */
class FastScrollBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var scrollBarTrack: View
    lateinit var scrollBar: View
    lateinit var dataView: TextView
    lateinit var recyclerView: RecyclerView
    @JvmField var labelHeight = 0
    @JvmField var labelWidth = 0
    @JvmField var labelMarginStart = 0
    @JvmField var labelFirstMinMarginTop = 0
    @JvmField var bottomLimit = 0
    @JvmField var currentKey: String? = null
    @JvmField var previousKey: String? = null
    @JvmField val orderMap = HashMap<String, Int>()
    @JvmField val labelViews = ArrayList<TextView>()

    /** The date a grid row shows: its item's, a time line header's being its group's first item's. */
    fun keyAt(position: Int): String? =
        ((recyclerView.adapter as MediaAdapter).getItemAt(position) as? MediaItem)?.let { DurationFormatter.formatDate(it.dateTaken) }

    /**
     * Replaces the labels along the track: one a run of rows of the same date, at its first row's share of the grid. A run's
     * row count is its order, so where labels crowd, ScrollLabelTask keeps the bigger run's.
     */
    fun updateLabels() {
        for (i in childCount - 1 downTo 0) if (getChildAt(i) !== scrollBarTrack) removeViewAt(i)
        labelViews.clear()
        orderMap.clear()
        val count = recyclerView.adapter?.itemCount ?: 0
        val firstRows = LinkedHashMap<String, Int>()
        for (i in 0 until count) keyAt(i)?.let { firstRows.putIfAbsent(it, i); orderMap[it] = (orderMap[it] ?: 0) + 1 }
        for (entry in firstRows.entries) post(ScrollLabelTask(this, entry.value.toFloat() / count, entry))
    }

    companion object {
        const val LABEL_GAP = 5
    }
}
