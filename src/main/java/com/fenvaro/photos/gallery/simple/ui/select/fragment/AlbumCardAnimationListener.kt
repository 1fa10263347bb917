/*
 * Acts as a per-frame listener that moves the album card to the animated Y translation. It blocks
 * up/down toggling while the card moves. Its end values are 0 (shown) and -distance (hidden). A
 * wrong mode for the fragment's type fails with ClassCastException.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Slides the album card; [mode] 0 drives an [AlbumFragment], any other value an [AlbumSelectFragment].
 */
class AlbumCardAnimationListener(private val fragment: Fragment, private val distance: Float, private val visible: Boolean, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(mode) {
            0 -> {
                val albumFragment = fragment as AlbumFragment
                val animatorTranslation = animator.animatedValue as Float
                // Disabled on every frame and re-enabled only on the settled frame.
                albumFragment.upDownEnabled = false
                albumFragment.albumCard.translationY = animatorTranslation
                handleVisibility(albumFragment.albumCard, animatorTranslation, visible, -distance)
                if (isAnimationSettled(animatorTranslation)) {
                    albumFragment.upDownEnabled = true
                }
            }
            else -> {
                val albumSelectFragment = fragment as AlbumSelectFragment
                val animatorTranslation = animator.animatedValue as Float
                albumSelectFragment.upDownEnabled = false
                albumSelectFragment.albumCard.translationY = animatorTranslation
                handleVisibility(albumSelectFragment.albumCard, animatorTranslation, visible, -distance)
                if (isAnimationSettled(animatorTranslation)) {
                    albumSelectFragment.upDownEnabled = true
                }
            }
        }
    }

    private fun handleVisibility(
        view: View,
        animatorTranslation: Float,
        visible: Boolean,
        distance: Float,
    ){
        // Here distance already holds the caller's -distance, and the floats must match exactly.
        // For example, with distance 300, hiding ends at -300 and sets GONE, while showing starts
        // at -300 and sets VISIBLE on that frame.
        if (animatorTranslation == distance) {
            if (visible) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    private fun isAnimationSettled(animatorTranslation: Float): Boolean {
        // Settled means shown at 0 or hidden at -distance. With distance 300, hiding re-enables at
        // -300 and showing at 0.
        return visible && animatorTranslation == 0f || !visible && animatorTranslation == -distance
    }
}
