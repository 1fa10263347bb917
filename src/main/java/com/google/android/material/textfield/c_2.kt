package com.google.android.material.textfield

/** The clear-text end icon of a text field: t shows or hides it. */
class c_2(val layout: TextInputLayout) {
    fun t(show: Boolean) {
        layout.isEndIconVisible = show
    }
}
