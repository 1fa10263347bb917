package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads the view by the window insets of the given types (a WindowInsetsCompat.Type mask). */
class InsetsListener(private val types: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(types)
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
