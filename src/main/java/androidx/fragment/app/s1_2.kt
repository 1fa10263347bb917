package androidx.fragment.app

import android.graphics.Rect
import android.view.View

/** The fragment transition helper under its shortened name: j puts a view's bounds on screen into a rect (a transition's epicenter). */
abstract class s1_2 {
    companion object {
        @JvmStatic
        fun j(view: View, rect: Rect) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
