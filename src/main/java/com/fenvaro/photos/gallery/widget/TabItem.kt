/*
 * A single-line tab label whose text is centred at 19 sp.
 */
package com.fenvaro.photos.gallery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class TabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * These assignments run after the superclass constructor, so they override text size, gravity
     * and maxLines given in XML.
     */
    init {
        textSize = 19f
        gravity = Gravity.CENTER
        maxLines = 1
    }
}
