/*
 * Fades the home toolbar out as the scroll view moves down and pushes it below any display cutout.
 * One instance acts as both the scroll listener and the window-insets listener on the same
 * binding.
 */
package com.faceunity.camera4.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import databinding.HomeFragmentBinding

class HomeToolbarScrollListener(private val binding: HomeFragmentBinding) : NestedScrollView.OnScrollChangeListener,
    OnApplyWindowInsetsListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val toolbarHeight = binding.homeToolbar.height.toFloat()
        // The fade is linear: with a 100 px toolbar, scrollY 25 gives alpha 0.75 and scrollY 100
        // gives 0.
        if (scrollY <= toolbarHeight) {
            val alpha: Float =
                (toolbarHeight - scrollY) / toolbarHeight
            binding.homeToolbar.alpha = alpha
        } else {
            binding.homeToolbar.alpha = 0f
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = binding.homeToolbar.layoutParams as ConstraintLayout.LayoutParams
        // keep the toolbar below a display cutout, if any
        params.topMargin = insets.displayCutout?.safeInsetTop ?: 0
        binding.homeToolbar.layoutParams = params
        // Insets are returned unconsumed, so other views still receive them.
        return insets
    }
}
