/*
 * Lists filter categories as text tabs, drawing the selected tab bold in the theme pink and the
 * others in normal weight. The colour of an unselected tab depends on the transparent flag. Clicks
 * are handled by FilterCategoryViewHolder, which changes selectedPosition and previousPosition and
 * calls back into the FilterView held here as listener.
 */
package com.faceunity.fu_ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.work.FilterCategoryItemBinding
import com.faceunity.fu_ui.widget.FilterView
import compat.ResourceColors
import filter.FilterCategoryItem
import gallery.adapter.StickerDiffCallback
import sweet.selfie.beauty.camera.ar.R

class FilterCategoryAdapter(
    val context: Context,
    view: FilterView,
) : ListAdapter<FilterCategoryItem, RecyclerView.ViewHolder>(StickerDiffCallback(6) as DiffUtil.ItemCallback<FilterCategoryItem>) {
    /**
     * The FilterView, typed as StickerAdapterListener; the view holder casts it back to
     * FilterView.
     */
    val listener: StickerAdapterListener? = view
    /**
     * Starts at 0, so the first category is drawn as selected before any click.
     */
    var selectedPosition = 0
    var previousPosition = 0

    /**
     * Picks between two colours for unselected tabs; rows already on screen change only when they
     * are rebound.
     */
    var transparent = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_filter_category_item, parent, false)
        // The text view is the only required child; if it is absent, the method throws with its
        // resource name.
        val tv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.filter_category_item_tv)
        if (tv == null) {
            val resourceName = view.resources.getResourceName(R.id.filter_category_item_tv)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = FilterCategoryItemBinding(13, view as ConstraintLayout, tv)
        return FilterCategoryViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FilterCategoryViewHolder
        val item = getItem(position) as FilterCategoryItem?
        item?.run {
            val tv =
                holder.binding.beautyFilterCategoryTv
            tv.setText(titleId)
            // The check uses holder.adapterPosition rather than the position argument.
            if (holder.adapter.selectedPosition == holder.adapterPosition) {
                tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tv.setTextColor(ResourceColors.getColor(context, R.color.theme_pink_color))
            } else {
                tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tv.setTextColor(
                    ResourceColors.getColor(
                        context,
                        if (transparent) R.color.transparency_base_color else R.color.base_color_no_transparency_color_filter
                    )
                )
            }
        }
    }
}
