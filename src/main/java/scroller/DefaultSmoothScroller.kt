/*
 * A RecyclerView smooth scroller whose only change is its speed.
 */
package scroller

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/** LinearSmoothScroller; kind 2 scrolls at 100 ms per inch. */
class DefaultSmoothScroller(context: Context, private val kind: Int) : LinearSmoothScroller(context) {

    /**
     * 100 ms divided by the dots per inch gives milliseconds per pixel, about 0.23 at 440 dpi.
     * Other kinds keep the base class speed.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        if (kind == 2) 100f / displayMetrics.densityDpi else super.calculateSpeedPerPixel(displayMetrics)
}
