/*
 * Holds one category tab and acts as its own click listener. A click moves the adapter's
 * selection, rebinds the old and new tabs, scrolls the category strip, and jumps the filter list
 * to the first filter that belongs to the chosen category.
 */
package com.faceunity.fu_ui.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.work.FilterCategoryItemBinding
import com.faceunity.fu_ui.widget.FilterView

class FilterCategoryViewHolder(
    val adapter: FilterCategoryAdapter,
    val binding: FilterCategoryItemBinding,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val adapterPosition = adapterPosition
        // -1 is RecyclerView's NO_POSITION, which a holder reports when it is not bound to a
        // position; such a click is ignored.
        if (adapterPosition != -1) {
            adapter.run {
                // The old index is saved before it is overwritten so that scrollItemIntoView
                // receives both ends of the move.
                previousPosition = selectedPosition
                notifyItemChanged(selectedPosition)
                selectedPosition = adapterPosition
                notifyItemChanged(selectedPosition)
                if (listener != null) {
                    val previous = previousPosition
                    val selected = selectedPosition
                    val view = listener as FilterView
                    // range.first is the filter-list index where this category's filters start.
                    val startIndex = view.filterCategoryAdapter.currentList[selected].range.first
                    val categoryRecycler = view.binding.e as RecyclerView
                    view.scrollItemIntoView(categoryRecycler, previous, selected)
                    // Jump the filter list to the first filter of the chosen category
                    ((view.binding.g as RecyclerView).layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(startIndex, 0)
                }
            }
        }
    }
}
