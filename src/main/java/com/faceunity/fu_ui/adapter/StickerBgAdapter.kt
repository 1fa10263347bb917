/*
 * Shows background props in a grid of spanCount (5) columns, each cell one fifth of the screen
 * width. getItemCount reports more cells than the list holds so the grid ends on whole rows; cells
 * past the list are bound invisible. getItemViewType gives 0 to the first position, 1 to the next
 * realItemCount positions and 2 to the rest. The holder keeps that type from creation, and bind
 * loads the preview image for type 1 and the thumbnail otherwise. The selected cell is marked by
 * setting isSelected on its selection image.
 */
package com.faceunity.fu_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.background.BackgroundProp
import binding.StickerBgItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import gallery.adapter.StickerDiffCallback
import sweet.selfie.beauty.camera.ar.R

class StickerBgAdapter(context: Context, @JvmField val callback: StickerCallback?) :
    ListAdapter<BackgroundProp, RecyclerView.ViewHolder>(StickerDiffCallback(4) as DiffUtil.ItemCallback<BackgroundProp>) {

    private val inflater = LayoutInflater.from(context)
    private val requestManager = Glide.with(context)
    val spanCount = 5
    /**
     * The number of entries subtracted from the list size to get realItemCount.
     */
    val presetCount = 11

    private var realItemCount = 0
    override fun submitList(list: List<BackgroundProp>?) {
        // A null list gives 11 - 11 = 0. A 15-item list gives 4, so positions 1..4 get type 1. A
        // list shorter than 11 gives a negative value, and then no position gets type 1.
        realItemCount = (list?.size ?: presetCount) - presetCount
        super.submitList(list)
    }

    // Pads the grid up to full rows plus one extra row
    override fun getItemCount(): Int {
        // 12 items: 12 % 5 = 2, so 12 - 2 + 10 = 20 cells. 10 items: 10 + 5 = 15 cells. Both add
        // at least one blank row.
        val size = when {
            currentList.isEmpty() -> 0
            currentList.size % spanCount != 0 -> currentList.size - currentList.size % spanCount + spanCount * 2
            else -> currentList.size + spanCount
        }
        return size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0
        else if (realItemCount > 0 && position in 1..realItemCount) 1
        else 2
    }

    @JvmField var previousPosition: Int = -1
    @JvmField var selectedPosition: Int = -1

    /**
     * Worked out once, at construction, from the screen width at that moment.
     */
    private val itemWidth = context.resources.displayMetrics.widthPixels / spanCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_sticker_bg_item, parent, false)
        var missingId = R.id.sticker_bg_item_icon
        val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.sticker_bg_item_icon)
        if (icon != null) {
            missingId = R.id.sticker_bg_item_selected
            val selected = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.sticker_bg_item_selected)
            if (selected != null) {
                val binding = StickerBgItemBinding(view as ConstraintLayout, 14, icon, selected)
                // The width is forced on the layout params so that five cells fill the screen
                // width.
                binding.root.layoutParams.width = itemWidth
                return StickerItemHolder(this, binding, requestManager, viewType)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StickerItemHolder

        // The real list size; positions at or beyond it are padding cells.
        val itemCount = holder.adapter.currentList.size
        val binding = holder.binding

        if (position >= itemCount) {
            // INVISIBLE rather than GONE, so padding cells still take up their grid space.
            binding.root.visibility = View.INVISIBLE
        } else {
            binding.root.visibility = View.VISIBLE
            binding.stickerBgItemSelected.isSelected = position == holder.adapter.selectedPosition
            val adapter = holder.adapter
            val gm = holder.glideRequest
            // type was fixed when the holder was created, so a recycled holder keeps the type of
            // the view it was created for.
            when (holder.type) {
                0 -> gm.load((adapter.currentList[position] as BackgroundProp).thumbnail).into(binding.stickerBgItemIcon)
                1 -> gm.load((adapter.currentList[position] as BackgroundProp).preview).into(binding.stickerBgItemIcon)
                2 -> gm.load((adapter.currentList[position] as BackgroundProp).thumbnail).into(binding.stickerBgItemIcon)
            }
        }
    }
}
