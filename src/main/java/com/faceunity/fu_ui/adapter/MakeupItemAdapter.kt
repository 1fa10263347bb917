/*
 * Shows a category's options as icon rows with one checked indicator and writes the chosen option
 * back into the current category's style. selectPosition toggles: picking the selected row or an
 * invalid position clears both the selection and the style. Any other position goes through
 * updateSelection, which also informs the listener. Both paths redraw the affected rows by
 * position, and binding draws the indicator by comparing each row with selectedPosition.
 */
package com.faceunity.fu_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.makeup.MakeupBean
import app.makeup.MakeupClassBean
import com.faceunity.fu_ui.view.beauty.MakeupOptionHandler
import com.google.android.material.imageview.ShapeableImageView
import gallery.adapter.StickerDiffCallback
import binding.StickerBgItemBinding
import sweet.selfie.beauty.camera.ar.R

class MakeupItemAdapter(
    context: Context,
    val listener: MakeupOptionHandler
) :
    ListAdapter<MakeupBean, FilterViewHolder>(DIFF_CALLBACK) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * -1 means no option is selected.
     */
    var selectedPosition: Int = -1
    /**
     * This is the category whose style selection changes write to. While it is null, the style
     * write is skipped.
     */
    var currentItem: MakeupClassBean? = null

    companion object {
        @JvmField
        val DIFF_CALLBACK = StickerDiffCallback(10) as DiffUtil.ItemCallback<MakeupBean>
    }

    /**
     * With row 2 selected, tapping 2 again sets -1, clears the style and redraws row 2. Picking
     * position 5 in a list of 3 does the same.
     */
    fun selectPosition(position: Int) {
        if (position == selectedPosition || position < 0 || position >= itemCount) {
            val old = selectedPosition
            selectedPosition = -1
            currentItem?.style = null
            notifyItemChanged(old)
        } else {
            updateSelection(position)
        }
    }

    fun updateSelection(position: Int) {
        val beauty = getItem(position)
        currentItem?.style = beauty
        listener.updateSelectionUi(currentItem, beauty)

        // The old position is kept so that both the new and the previous row are redrawn, which
        // moves the indicator.
        val old = selectedPosition
        selectedPosition = position

        notifyItemChanged(position)
        notifyItemChanged(old)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            icon.setImageResource(item.resourceId)
            checkedIndicator.visibility =
                if (holder.adapter.selectedPosition == holder.absoluteAdapterPosition) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.layout_makeup_lip_item, parent, false)
        val checkedIndicator =
            view.findViewById<AppCompatImageView>(R.id.iv_makeup_checked_indicator)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_makeup_checked_indicator)}"
                )
        val icon = view.findViewById<ShapeableImageView>(R.id.iv_makeup_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_makeup_icon)}"
            )
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        val binding = StickerBgItemBinding(view as FrameLayout, 13, checkedIndicator, icon)
        return FilterViewHolder(this, binding)
    }

}
