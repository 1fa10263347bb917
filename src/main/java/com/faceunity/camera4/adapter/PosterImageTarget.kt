/*
 * Glide target that receives a poster bitmap and resizes the row to match the image's shape at the
 * holder's fixed height, then shows it in the main image.
 */
package com.faceunity.camera4.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import sweet.selfie.beauty.camera.ar.R

internal class PosterImageTarget(
    private val viewHolder: HotTemplateViewHolder,
    private val container: View,
) : CustomTarget<Any>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        val bitmap = resource as Bitmap
        // For example, a 600×800 bitmap gives 0.75, so with itemHeight 300 px the row becomes 225
        // px wide.
        val ratio = bitmap.width * 1f / bitmap.height
        val width = viewHolder.itemHeight * ratio
        with(container.layoutParams as ViewGroup.LayoutParams) {
            this.width = width.toInt()
            container.layoutParams = this
        }
        (viewHolder.binding.extra as ShapeableImageView).setImageBitmap(bitmap)
    }

    /**
     * The loading image appears as soon as a request starts, so a reused row doesn't show the
     * previous poster meanwhile.
     */
    override fun onLoadStarted(drawable: Drawable?) {
        (viewHolder.binding.extra as ShapeableImageView).setImageResource(R.mipmap.ic0_loading)
    }

    override fun onLoadCleared(drawable: Drawable?) = Unit
}
