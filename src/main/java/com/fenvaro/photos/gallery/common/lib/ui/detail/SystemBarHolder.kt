package com.fenvaro.photos.gallery.common.lib.ui.detail

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

// Hides the system bars while the viewer is dragged or runs a slideshow; a swipe shows them for a moment.
class SystemBarHolder(private val fragment: Fragment) {
    fun hide() {
        val window = fragment.activity?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).run {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun show() {
        val window = fragment.activity?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }
}
