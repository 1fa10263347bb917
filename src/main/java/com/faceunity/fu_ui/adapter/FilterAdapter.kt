/*
 * Shows filter presets as icon-and-label rows and keeps the chosen row's index in
 * selectedPosition, which each bind compares with the row's adapter position to show or hide its
 * coverage overlay. selectItem is the full selection path: it redraws the old and new rows, then
 * drives the FilterView by scrolling the list, applying the item's intensity, storing its key and
 * updating the seek bar. selectByKey only moves the indices, so any redraw is left to the caller.
 * submitList rebinds every row once a new list is committed, because the overlay depends on the
 * selection and not on the item data.
 */
package com.faceunity.fu_ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.consent.BeautyLightMakeupItemBinding
import app.filter.FilterBean
import com.faceunity.fu_ui.widget.FilterView
import com.google.android.material.imageview.ShapeableImageView
import gallery.adapter.StickerDiffCallback
import sweet.selfie.beauty.camera.ar.R

class FilterAdapter(
    context: Context,
    view: FilterView,
) : ListAdapter<FilterBean, RecyclerView.ViewHolder>(StickerDiffCallback(5) as DiffUtil.ItemCallback<FilterBean>) {
    /**
     * The FilterView itself, held through its PanelCallback type; selectItem casts it back to
     * FilterView to reach its adapter, binding and view model.
     */
    private val listener: PanelCallback? = view
    /**
     * -1 means no row is selected, so no row's adapterPosition matches and every overlay stays
     * hidden.
     */
    var selectedPosition: Int = -1
    var previousPosition: Int = -1
    var anchorPosition: Int = -1

    var hasSelection = false

    /**
     * The diff only rebinds items whose data changed, but the overlay follows selectedPosition, so
     * every row is redrawn after the list is committed and before the caller's callback runs.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: List<FilterBean>?, cb: Runnable?) {
        super.submitList(list) {
            notifyDataSetChanged()
            cb?.run()
        }
    }

    /**
     * Stores the old index and selects the first row whose key matches; for keys [origin, a, b]
     * and key "b" the result is 2. If no key matches, selectedPosition keeps its value while
     * previousPosition is still overwritten, and no row is notified.
     */
    fun selectByKey(key: String) {
        previousPosition = selectedPosition
        for (index in currentList.indices) {
            if (currentList[index].key == key) {
                selectedPosition = index
                break
            }
        }
    }

    fun selectItem(index: Int) {
        // A -1 index is ignored, so this method can change the selection but never clear it.
        if (index == -1) return
        previousPosition = selectedPosition
        // The old row rebinds to hide its overlay, then the new row rebinds to show it.
        notifyItemChanged(selectedPosition)
        selectedPosition = index
        notifyItemChanged(selectedPosition)
        if (listener != null) {
            val previous = previousPosition
            val selected = selectedPosition
            val view = listener as FilterView
            // The item is read from the view's filter list at the new index, so the index must be
            // inside that list's bounds.
            val item = view.filterAdapter.currentList[selected]
            val recycler = view.binding.g as RecyclerView
            // previous and selected are passed together so the view can tell which way the
            // selection moved.
            view.scrollItemIntoView(recycler, previous, selected)
            val key = item.key
            view.viewMode.setBeautyLevel(key, item.intensity)
            view.selectionState.a = key
            (view.binding.h as View).visibility = if (key == "origin") View.GONE else View.VISIBLE
            // The seek bar takes the item's own intensity and range, so it reflects the newly
            // selected filter.
            view.updateSeekBar(item.intensity, item.range)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FilterItemHolder
        val item = getItem(position) as FilterBean?
        if (item != null) {
            val binding = holder.binding
            binding.apply {
                binding.beautyLightMakeupItemIcon.setImageResource(item.drawableIconId)

                binding.beautyLightMakeupItemTv.apply {
                    setText(item.nameId)
                    setBackgroundResource(item.drawableLabelId)
                }

                binding.beautyLightMakeupItemCoverage.setImageResource(item.colorId)
                // The overlay is shown only when this row's adapterPosition equals the adapter's
                // selectedPosition.
                binding.beautyLightMakeupItemCoverageLayout.visibility =
                    if (holder.adapter.selectedPosition == holder.adapterPosition) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.layout_filter_item, parent, false)
        // missingId always holds the ID being looked up, so the exception names the first required
        // child that is absent; the lookup order is coverage, coverage layout, icon, label.
        var missingId = R.id.filter_item_coverage
        val coverage = ViewBindings.findChildViewById<ShapeableImageView>(inflate, R.id.filter_item_coverage)
        if (coverage != null) {
            missingId = R.id.filter_item_coverage_layout
            val coverageLayout = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.filter_item_coverage_layout)
            if (coverageLayout != null) {
                missingId = R.id.filter_item_icon
                val icon = ViewBindings.findChildViewById<ShapeableImageView>(inflate, R.id.filter_item_icon)
                if (icon != null) {
                    missingId = R.id.filter_item_tv
                    val label = ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.filter_item_tv)
                    if (label != null) {
                        val binding = BeautyLightMakeupItemBinding(
                            inflate as ConstraintLayout,
                            coverage,
                            coverageLayout,
                            icon,
                            label,
                            1
                        )
                        return FilterItemHolder(this, binding)
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
