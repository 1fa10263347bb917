/*
 * A preview view that inflates its layout asynchronously, then shows a chosen image with toolbar
 * and ad-area margins computed from the host activity. Callers set activity and adsEnabled, and
 * call showImage only after inflation has assigned binding. When detached, it releases the banner
 * in the ad area if ads are enabled.
 */
package com.faceunity.fu_ui.widget.edit

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper

import app.callbacks.ViewCallbackHandler

import app.gallery.MediaImporter

import billing.InAppBillingAndAdsManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.jvm.internal.j_2

import sweet.selfie.beauty.camera.ar.R

import app.config.FuCallback

import binding.EditPreviewBinding

/**
 * @Description    预览View
 */
@AndroidEntryPoint
class EditPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Hilt_EditPreview(context, attrs) {

    init {
        // Inflation is asynchronous, so binding is still unassigned when the constructor returns.
        MediaImporter(context).inflateAsync(R.layout.layout_edit_preview, this, ViewCallbackHandler(this, 27))
    }

    // Assigned by the inflation callback once the layout is ready
    lateinit var binding: EditPreviewBinding

    @Inject
    lateinit var fuCallback: FuCallback

    @Inject
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager

    /**
     * Holds the path and position passed to the most recent showImage call.
     */
    var imagePath: String? = null

    var position = 0

    var adsEnabled = false

    var activity: Activity? = null

    /**
     * If called before inflation finishes, reading the lateinit binding throws
     * UninitializedPropertyAccessException.
     */
    fun showImage(pos: Int, imagePath: String) {
        this.imagePath = imagePath
        this.position = pos
        visibility = View.VISIBLE

        // The params object is reassigned after editing so the view lays out again with the new
        // margin.
        binding.editPreviewToolbar.layoutParams = (binding.editPreviewToolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = j_2.m(activity)
        }
        binding.editPreviewAdLayout.layoutParams = (binding.editPreviewAdLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = j_2.l(activity)
        }
        Glide.with(context).load(imagePath).placeholder(R.mipmap.home_ic_thumb_none).into(binding.editPreviewImage)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The banner is released only when adsEnabled is true and activity is non-null; otherwise
        // nothing is released.
        if (adsEnabled) {
            activity?.apply {
                DetailHelper.getAdsHelper(application).releaseBanner(binding.editPreviewAdLayout)
            }
        }
    }

    companion object {
        const val editType = 0
    }
}
