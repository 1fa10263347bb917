/*
 * Shows one hot-template poster in a RecyclerView row and sends taps to the host fragment. bind
 * starts a Glide bitmap load of the template image into a PosterImageTarget, which sets the row
 * width from the image's aspect ratio at a fixed height. A click reads the data at the holder's
 * current adapter position, not the bound item. For poster or splicing kinds, it wraps the
 * fragment and data in a shop launch action and passes that to the fragment's
 * showInterstitialIfNotVip.
 */
package com.faceunity.camera4.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.HotTemplatePosterItemBinding
import com.faceunity.camera4.hilt.VipManager
import com.faceunity.camera4.view.HomeFragment
import com.faceunity.camera4.view.PosterShopLaunchAction
import com.faceunity.camera4.view.SplicingShopLaunchAction
import com.google.android.material.imageview.ShapeableImageView
import app.effect.data.HotTemplateData
import app.effect.data.HotTemplateKind
import sweet.selfie.beauty.camera.ar.R

internal class HotTemplateViewHolder(
    private val adapter: HotTemplateAdapter,
    view: View,
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    /**
     * Reset to 0 only when bind receives an item not equal to the current one, so rebinding the
     * same item keeps it.
     */
    @JvmField var selectedPosition = 0
    var item: HotTemplateData? = null
    /**
     * If the layout lacks hot_template_main_img, construction throws NullPointerException with
     * that resource name.
     */
    val binding = HotTemplatePosterItemBinding(
        12,
        view as ConstraintLayout,
        kotlin.jvm.internal.j_2.g<ShapeableImageView>(R.id.hot_template_main_img, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.hot_template_main_img)}")
    )
    /**
     * Fixed row height in pixels, which PosterImageTarget multiplies by the image's
     * width-to-height ratio to get the row width.
     */
    val itemHeight = adapter.context.resources.getDimension(R.dimen.hot_template_item_layout_height)
    /**
     * One target per holder: each Glide request into it replaces the previous load for this row,
     * so a recycled row won't receive an old image.
     */
    private val imageTarget = PosterImageTarget(this, view)

    init {
        view.setOnClickListener(this)
    }

    fun bind(data: HotTemplateData) {
        if (item != data) {
            selectedPosition = 0
            item = data
        }
        val request = (com.bumptech.glide.Glide.with(adapter.context).asBitmap() as com.bumptech.glide.RequestBuilder<Any>)
            .load(data.imgPath)
            .listener(GlideLoadListener(this, data))
        request.into(imageTarget)
    }

    override fun onClick(v: View) {
        // NO_POSITION appears while the holder is being removed or adapter updates are pending, so
        // the tap is ignored.
        val position = bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val listener = adapter.listener
        if (listener != null) {
            val data = adapter.currentList[position] as HotTemplateData
            // The listener must be a HomeFragment, or this cast throws.
            val fragment = listener as HomeFragment
            // A detached fragment has no activity, so the tap does nothing.
            val activity = fragment.activity ?: return
            // Kinds other than POSTER and SPLICING ignore the tap.
            when (data.kind) {
                HotTemplateKind.POSTER -> {
                    val action = PosterShopLaunchAction(fragment, data)
                    (fragment.inAppBillingAndAdsManager as VipManager).showInterstitialIfNotVip(activity, action)
                }
                HotTemplateKind.SPLICING -> {
                    val action = SplicingShopLaunchAction(fragment, data)
                    (fragment.inAppBillingAndAdsManager as VipManager).showInterstitialIfNotVip(activity, action)
                }
                else -> Unit
            }
        }
    }
}
