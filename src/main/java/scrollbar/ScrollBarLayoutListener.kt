package scrollbar

import android.view.View
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment

/** Keeps the scroll bar's lowest label position in step with its laid-out height; kind 2 is the media grid's bar. */
class ScrollBarLayoutListener(private val fragment: BaseMediaFragment, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val bar = fragment.scrollBarLayout
        bar.bottomLimit = bottom - top - bar.paddingBottom - bar.labelHeight
    }
}
