package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Grid scroll bar: a draggable thumb on a track plus date labels placed by ScrollLabelTask. */
class FastScrollBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var scrollBarTrack: View
    lateinit var scrollBar: View
    lateinit var dataView: View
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

    companion object {
        const val LABEL_GAP = 5
    }
}
