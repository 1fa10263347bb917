package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

/** The drop-down end icon of a text field: t checks the arrow while the popup shows; m marks the popup state as stale; u toggles the popup. */
class i_2(val layout: TextInputLayout, val h: AutoCompleteTextView) {
    @JvmField var m = false
    @JvmField var o = Long.MAX_VALUE
    val d get() = layout.endIconView
    private var checked = false

    fun t(checked: Boolean) {
        this.checked = checked
        layout.endIconView.isChecked = checked
    }

    fun u() {
        if (h.isPopupShowing) m = false
        if (m) {
            m = false
            return
        }
        t(!checked)
        if (checked) {
            h.requestFocus()
            h.showDropDown()
        } else {
            h.dismissDropDown()
        }
    }
}
