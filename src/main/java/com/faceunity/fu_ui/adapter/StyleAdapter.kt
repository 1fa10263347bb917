/*
 * Shows style presets in a horizontal list, reusing the makeup item binding with an icon, a label
 * and an overlay shown on the selected row. selectItem is the selection path: it redraws the old
 * and new rows and scrolls the list to centre the chosen item unless the list is already at the
 * edge it would scroll toward. It then applies the style's filter level through the StyleView's
 * view model, records the index and updates the seek bar. onCreateViewHolder checks that the four
 * required children exist and throws, naming the first missing one, if any is absent.
 */
package com.faceunity.fu_ui.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.consent.BeautyLightMakeupItemBinding
import com.faceunity.fu_ui.widget.StyleView
import com.google.android.material.imageview.ShapeableImageView
import gallery.adapter.StickerDiffCallback
import style.StyleItem
import sweet.selfie.beauty.camera.ar.R

class StyleAdapter(
    context: Context,
    view: StyleView,
) : ListAdapter<StyleItem, RecyclerView.ViewHolder>(StickerDiffCallback(13) as DiffUtil.ItemCallback<StyleItem>) {
    var hasSelection = false

    /**
     * The StyleView, held as HomeEditListener; selectItem casts it back to StyleView.
     */
    private val listener: HomeEditListener? = view

    @JvmField var selectedPosition: Int = -1
    @JvmField var previousPosition: Int = -1
    var anchorPosition: Int = -1

    fun selectItem(index: Int) {
        // A -1 index is ignored, so the selection can be moved but not cleared here.
        if (index == -1) return
        previousPosition = selectedPosition
        notifyItemChanged(selectedPosition)
        selectedPosition = index
        notifyItemChanged(selectedPosition)
        if (listener != null) {
            val previous = previousPosition
            val selected = selectedPosition
            val view = listener as StyleView
            val recycler = view.binding.f as RecyclerView
            val manager = recycler.layoutManager as LinearLayoutManager
            // Positions of the fully visible end items show whether the list already rests at its
            // start or its end.
            val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = manager.findLastCompletelyVisibleItemPosition()
            val itemWidth = view.resources.getDimension(R.dimen.beauty_view_item_width)
            val rect = Rect()
            // rect gets the selected view's on-screen bounds; if that view is not laid out, rect
            // stays at zero.
            recycler.layoutManager?.findViewByPosition(selected)?.getGlobalVisibleRect(rect)
            val screenCenter = view.resources.displayMetrics.widthPixels / 2
            val adapter = recycler.adapter as StyleAdapter
            if (selected < adapter.itemCount) {
                // Centre the selected item unless the list cannot scroll further that way
                val keepPosition = if (previous < selected) {
                    rect.right = rect.left + itemWidth.toInt()
                    if (firstVisible == 0) rect.centerX() <= screenCenter else lastVisible == adapter.itemCount - 1
                } else {
                    rect.left = rect.right - itemWidth.toInt()
                    if (lastVisible == adapter.itemCount - 1) rect.centerX() >= screenCenter else firstVisible == 0
                }
                if (!keepPosition) {
                    // Scrolls by the item's offset from the screen centre; for a 1080-px screen
                    // (centre 540) and an item centre of 800, the list scrolls 260 px.
                    recycler.smoothScrollBy(rect.centerX() - screenCenter, 0)
                }
            }
            val item = view.styleAdapter.currentList[selected]
            // The style's filter level is applied together with its index.
            view.viewMode.applyStyle(item.faceBeautyData.filterLevel, selected)
            view.styleListener.selectedIndex = selected
            (view.binding.g as View).visibility = View.VISIBLE
            view.updateSeekBar(item.faceBeautyData.filterLevel, item.range)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryHolder
        val item = getItem(position) as StyleItem?
        if (item != null) {
            holder.binding.apply {
                beautyLightMakeupItemIcon.setImageResource(item.iconRes)

                beautyLightMakeupItemTv.apply {
                    setText(item.nameRes)
                    setBackgroundResource(item.labelBackground)
                }

                beautyLightMakeupItemCoverage.setImageResource(item.labelColor)
                // The overlay is shown only on the row whose adapterPosition matches
                // selectedPosition.
                beautyLightMakeupItemCoverageLayout.visibility =
                    if (holder.adapter.selectedPosition == holder.adapterPosition) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_style_item, parent, false)

        // missingId follows each lookup in turn, so the exception reports the first absent child.
        var missingId = R.id.style_item_coverage
        val coverage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.style_item_coverage)
        if (coverage != null) {
            missingId = R.id.style_item_coverage_layout
            val coverageLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.style_item_coverage_layout)
            if (coverageLayout != null) {
                missingId = R.id.style_item_icon
                val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.style_item_icon)
                if (icon != null) {
                    missingId = R.id.style_item_tv
                    val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.style_item_tv)
                    if (label != null) {
                        val binding = BeautyLightMakeupItemBinding(
                            view as ConstraintLayout,
                            coverage,
                            coverageLayout,
                            icon,
                            label,
                            2
                        )
                        return CategoryHolder(this, binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
