package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

/** The drop-down end icon of a text field: t checks the arrow while the popup shows; m marks the popup state as stale. */
class i_2(val layout: TextInputLayout, val h: AutoCompleteTextView) {
    var m = false

    fun t(checked: Boolean) {
        layout.endIconView.isChecked = checked
    }
}
