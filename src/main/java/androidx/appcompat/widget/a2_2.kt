package androidx.appcompat.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment

/**
 * Touch listener of a merged set; kind 4 drags the media grid's scroll bar thumb and scrolls the grid to the row at the
 * thumb's place, whose date the data view shows; the date labels along the track show while the thumb is held.
 */
class a2_2(private val target: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val fragment = target as BaseMediaFragment
        val bar = fragment.scrollBarLayout
        val recyclerView = bar.recyclerView
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    v.isPressed = true
                    bar.updateLabels()
                } else {
                    bar.labelViews.forEach { it.visibility = View.VISIBLE }
                }
                val track = bar.scrollBarTrack
                val range = (track.height - v.height).coerceAtLeast(1)
                val y = (event.rawY - IntArray(2).also { track.getLocationOnScreen(it) }[1] - v.height / 2f)
                    .coerceIn(0f, range.toFloat())
                v.translationY = y
                val count = recyclerView.adapter?.itemCount ?: 0
                if (count > 0) {
                    val position = ((count - 1) * y / range).toInt()
                    recyclerView.scrollToPosition(position)
                    bar.dataView.text = bar.keyAt(position)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.isPressed = false
                bar.labelViews.forEach { it.visibility = View.GONE }
                return true
            }
        }
        return false
    }
}
