package spans

import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Tappable policy link in a text; the text view shows no highlight when it is tapped. */
class PolicyLinkSpan(private val action: () -> Unit, view: TextView) : ClickableSpan() {
    init {
        view.highlightColor = Color.TRANSPARENT
    }

    override fun onClick(widget: View) {
        action()
    }
}
