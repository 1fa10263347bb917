/*
 * Binds one square sticker cell of the home sticker strip and sets its width to the adapter's
 * itemWidth. A tap navigates from the listener's fragment with a destination built from the tapped
 * StickerBean's bundleName.
 */
package com.faceunity.camera4.view

import android.view.View
import androidx.lifecycle.l1_2
import androidx.recyclerview.widget.RecyclerView
import com.faceunity.camera4.ui.SquareFrameLayout
import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.google.android.material.imageview.ShapeableImageView
import androidx.navigation.fragment.NavHostFragment
import app.work.FilterCategoryItemBinding
import kotlin.jvm.internal.j_2
import sweet.selfie.beauty.camera.ar.R.id as ViewIds

class StickerViewHolder(
    @JvmField val adapter: HomeStickerAdapter,
    view: View
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    @JvmField val binding: FilterCategoryItemBinding

    override fun onClick(v: View) {
        // Taps are ignored while the holder has no adapter position or the adapter has no
        // stickerListener.
        val idx = bindingAdapterPosition
        if (idx != RecyclerView.NO_POSITION) {
            val listener = adapter.stickerListener
            if (listener != null) {
                // The item at this position must be a StickerBean, or the cast throws before
                // navigation starts.
                val bean = adapter.e(idx) as StickerBean
                // Navigation failures are swallowed, so the tap has no effect.
                try {
                    NavHostFragment.findNavController(listener.fragment)
                        .navigate(l1_2.e(3, bean.bundleName, 4))
                } catch (e: Exception) {
                }
            }
        }
    }

    init {
        val icon = j_2.g(ViewIds.icon, view) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.icon))
        binding = FilterCategoryItemBinding(11, view as SquareFrameLayout, icon)
        view.setOnClickListener(this)
        // The root must already carry RecyclerView.LayoutParams, as it does when inflated against
        // the RecyclerView. Assigning them back applies the new width.
        val lp = view.layoutParams as RecyclerView.LayoutParams
        lp.width = adapter.itemWidth
        view.layoutParams = lp
    }
}
