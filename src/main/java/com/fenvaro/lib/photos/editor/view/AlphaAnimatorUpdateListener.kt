/*
 * Drives a fade on one of three views from a ValueAnimator's Float value, picking the view by
 * `kind` and casting `target` to match. Each update copies the animated value straight into the
 * view's alpha. When the value reaches exactly 0.0f, the view's visibility is switched to VISIBLE
 * or GONE according to `makeVisible`.
 */
package com.fenvaro.lib.photos.editor.view

import android.animation.ValueAnimator
import android.view.View
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumFragment
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumSelectFragment

/**
 * `kind` 0 expects a TypeSwitchDialog and 1 an AlbumFragment. Every other kind expects an
 * AlbumSelectFragment. A `target` of any other type makes the cast throw ClassCastException.
 */
class AlphaAnimatorUpdateListener(val kind: Int, val target: Any?, val makeVisible: Boolean): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {

        when(kind) {
            0 -> {
                val dialog = target as TypeSwitchDialog
                val value = animator.animatedValue as Float
                dialog.typeLayout.setAlpha(value)
                // Visibility changes only on an exact 0.0f. For example, an animator running from
                // 1f to 0f ends on 0f, and with `makeVisible` false that final update sets the
                // layout to GONE.
                if (value == 0.0f) {
                    if (makeVisible) {
                        dialog.typeLayout.setVisibility(View.VISIBLE)
                    } else {
                        dialog.typeLayout.setVisibility(View.GONE)
                    }
                }
            }
            1 -> {
                val fragment = target as AlbumFragment
                val float = animator.animatedValue as Float
                fragment.albumCardMask.setAlpha(float as Float)
                if (float == 0.0f) {
                    if (makeVisible) {
                        fragment.albumCardMask.setVisibility(View.VISIBLE)
                    } else {
                        fragment.albumCardMask.setVisibility(View.GONE)
                    }
                }
            }
            else -> {
                // Same steps as kind 1, but on AlbumSelectFragment's albumCardMask.
                val float = animator.animatedValue as Float
                (target as AlbumSelectFragment).albumCardMask.setAlpha(float as Float)
                if (float == 0.0f) {
                    if (makeVisible) {
                        (target as AlbumSelectFragment).albumCardMask.setVisibility(View.VISIBLE)
                    } else {
                        (target as AlbumSelectFragment).albumCardMask.setVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
