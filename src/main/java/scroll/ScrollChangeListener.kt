/*
 * Moves the background view as the scroll view scrolls, so the background tracks content that is
 * scrolling away.
 */
package scroll

import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.core.widget.NestedScrollView

/** Keeps the background under the content's barrier while the content scrolls. */
class ScrollChangeListener(
    private val background: View,
    kind: Int,
    private val scrollView: NestedScrollView,
    private val barrier: Barrier,
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The offset is the barrier's bottom plus the scroll view's top, less the scroll: with a
        // barrier bottom of 300, a top of 100 and scrollY 50, the offset is 350.
        background.translationY = (barrier.bottom + scrollView.top - scrollY).toFloat()
    }
}
