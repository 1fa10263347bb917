package scroller

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import com.fenvaro.camera.makeup.commonui.widget.CenterLayoutManager

/**
 * Brings the target's start edge to the middle of the list less centerOffset, where
 * CenterLayoutManager.scrollToPosition puts it. Kind 2 scrolls at 100 ms per inch.
 */
class CenterSmoothScroller(
    private val layoutManager: CenterLayoutManager,
    context: Context,
    private val kind: Int
) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        boxStart + (boxEnd - boxStart) / 2 - layoutManager.centerOffset - viewStart

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        if (kind == 2) 100f / displayMetrics.densityDpi else super.calculateSpeedPerPixel(displayMetrics)
}
