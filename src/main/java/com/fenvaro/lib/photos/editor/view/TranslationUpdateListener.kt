/*
 * Moves the fragment's llLayoutsMain vertically to each animated value. Both mode branches behave
 * identically.
 */
package com.fenvaro.lib.photos.editor.view

import android.animation.ValueAnimator

class TranslationUpdateListener(val owner: LayoutsFragment, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // The animator must produce Floats, or this cast throws ClassCastException.
                val value = animator.animatedValue as Float
                owner.llLayoutsMain.translationY = value
            }
            else -> {
                val value = animator.animatedValue as Float
                owner.llLayoutsMain.translationY = value
            }
        }
    }
}
