/*
 * A GridLayoutManager whose vertical scrolling can be switched off, which never runs predictive
 * item animations and prints, instead of rethrowing, any Exception from child layout.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MediaLayoutManager(context: Context, spanCount: Int): GridLayoutManager(context, spanCount) {
    /**
     * It is checked on every canScrollVertically call, so toggling it affects the next scroll
     * attempt.
     */
    var scrollingEnabled = true

    override fun canScrollVertically(): Boolean {
        return if (!scrollingEnabled) {
            false
        } else super.canScrollVertically()
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
