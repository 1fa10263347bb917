/*
 * Routes a ValueAnimator's progress to one of thirteen targets, chosen by the integer `kind`.
 * `target` is cast to the type that kind expects. Most branches read the animated value as a Float
 * and push it into alpha, progress, expansion or clip state. Kind 6 reads an Int instead. Kind 9
 * uses the animated fraction rather than the value. Every kind above 11, or below 0, falls through
 * to the final branch.
 */
package com.fenvaro.lib.photos.editor.view

import android.animation.ValueAnimator
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.graphics.ColorUtils
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumFragment
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumSelectFragment
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView
import com.faceunity.fu_ui.widget.camera.FocusScaleView
import com.faceunity.fu_ui.widget.custom.CircleNumberProgressBar
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.animation.AnimationUtils
import progress.ProgressHolder
import scrim.ScrimDrawableHolder

class AnimatorUpdateHandler(val target: Any?, val kind: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(kind) {
            0 -> {
                val dialog = target as TypeSwitchDialog
                val value = animator.animatedValue as Float
                dialog.typeLayout.setAlpha(value)
            }
            1 -> {
                val view = target as View
                val animatedValue = animator.getAnimatedValue()
                // Unlike the other branches, a non-Float value is ignored here rather than causing
                // a cast failure.
                if (animatedValue is Float) {
                    view.setAlpha(animatedValue)
                }
            }
            2 -> {
                (target as AlbumFragment).albumCard.setAlpha(
                    (animator.getAnimatedValue() as Float) as Float)
            }
            3 -> {
                (target as AlbumSelectFragment).albumCard.setAlpha(
                    (animator.getAnimatedValue() as Float) as Float)
            }
            4 -> {
                val view = target as SubsamplingScaleImageView
                // The value is stored on the view first, and then refresh(true) and invalidate()
                // make it redraw using the new value.
                view.animationValue = animator.getAnimatedValue() as Float
                view.refresh(true)
                view.invalidate()
            }
            5 -> {
                val view = target as FocusScaleView
                val value = animator.getAnimatedValue() as Float
                // The focus rectangle is scaled by the value and centred on scaleFrom horizontally
                // and scaleTo vertically. For example, focusWidth 200 at value 0.5 gives width
                // 100, and scaleFrom 300 gives x = 250, so the view is laid out from 250 to 350.
                val width = (view.focusWidth * value).toInt()
                val height = (view.focusHeight * value).toInt()
                val x = (view.scaleFrom - width / 2).toInt()
                val i = (view.scaleTo - height / 2).toInt()
                view.layout(x, i, width + x, height + i)
            }
            // The animated value must be an Int, as produced by an integer animator; a Float value
            // here throws ClassCastException.
            6 -> {
                (target as CircleNumberProgressBar).setProgress(
                    animator.getAnimatedValue() as Int)
            }
            7 -> {
                val holder = target as ScrimDrawableHolder
                val value = animator.getAnimatedValue() as Float
                // A 0..1 value is scaled to a 0..255 drawable alpha and truncated. For example,
                // 0.5 gives 127. The raw value is also kept in scrimFraction.
                holder.scrim.setAlpha((value * 255.0f).toInt())
                holder.scrimFraction = value
            }
            8 -> {
                val layout = target as ClippableRoundedCornerLayout
                val value = animator.getAnimatedValue() as Float
                // Bounds stay at the layout's current edges; only the corner radii animate. All
                // eight radius entries (x and y for each corner) receive the same value.
                layout.updateClipBoundsAndCornerRadii(
                    layout.getLeft().toFloat(), layout.getTop().toFloat(),
                    layout.getRight().toFloat(), layout.getBottom().toFloat(), FloatArray(8) { value })
            }
            // The scrim keeps the constant colour's RGB. Its alpha is interpolated from that
            // colour's own alpha at fraction 0 down to 0 at fraction 1.
            9 -> {
                (target as DrawerLayout).setScrimColor(
                    ColorUtils.setAlphaComponent(-1728053248,
                        AnimationUtils
                            .lerp(android.graphics.Color.alpha(-1728053248), 0, animator.getAnimatedFraction()))
                )
            }
            10 -> {
                (target as com.google.android.material.internal.CollapsingTextHelper).setExpansionFraction(
                    (animator.getAnimatedValue() as Float) as Float)
            }
            11 -> {
                (target as ProgressHolder).setProgress(
                    (animator.getAnimatedValue() as Float) as Float)
            }
            else -> {
                // Reached by every kind not matched above, so `target` must then be this type.
                val delegate = target as com.google.android.material.textfield.i_2
                val float = animator.getAnimatedValue() as Float
                delegate.d.setAlpha(float as Float)
            }
        }
    }
}
