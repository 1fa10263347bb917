package com.faceunity.fu_ui.view.filter

import android.view.View

/** Hides the shutter flash view once its flash has shown. */
class FlashHideTask(private val view: View, kind: Int) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
