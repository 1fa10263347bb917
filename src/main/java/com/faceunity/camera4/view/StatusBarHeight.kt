package com.faceunity.camera4.view

import android.content.Context

/** Height of the status bar in pixels (0 without a context), to keep toolbars below it. */
fun Context?.getStatusHeight(): Int {
    val res = this?.resources ?: return 0
    val id = res.getIdentifier("status_bar_height", "dimen", "android")
    return if (id == 0) 0 else res.getDimensionPixelSize(id)
}
