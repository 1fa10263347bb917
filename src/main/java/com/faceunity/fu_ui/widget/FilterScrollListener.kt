/*
 * After the filter list comes to rest, picks the category of the first fully visible filter, or of
 * the next filter when the last scroll moved forward, and moves the category selection there.
 * onScrolled only stores the newest dx, and onScrollStateChanged reads it at SCROLL_STATE_IDLE, so
 * the direction used is that of the final scroll step. When the category changes, the category
 * list is scrolled and both the old and new category rows are redrawn.
 */
package com.faceunity.fu_ui.widget

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 滤镜列表滚动停止后，同步选中对应的滤镜分类
 **/
class FilterScrollListener(val filterView: FilterView) : RecyclerView.OnScrollListener() {

    // 记录滑动方向
    var scrollDx = 0

    /**
     * Each call overwrites scrollDx, so only the last step counts; a final dx of 0 is handled like
     * a backward scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 记录滑动方向，dx > 0表示向后滚动(查看后面的item)，dx < 0表示向前滚动(查看前面的item)
        scrollDx = dx
        Log.e("FilterView", "onScrolled  dx= $dx")
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Log.e("FilterView", "onScrollStateChanged  newState= $newState")
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //滚动停止时才去判断
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // NO_POSITION (-1) comes back when no item is fully visible; both that and a position
            // past currentList end the handler without changes.
            if (firstVisiblePosition < 0 || firstVisiblePosition >= filterView.filterAdapter.currentList.size) return
            // This is the item right after the first fully visible one (or that one itself at the
            // end of the list), not the last visible item: first 5 gives 6.
            val lastVisiblePosition = minOf(firstVisiblePosition + 1, filterView.filterAdapter.currentList.size - 1)
            val firstBean = filterView.filterAdapter.currentList[firstVisiblePosition]
            val lastBean = filterView.filterAdapter.currentList[lastVisiblePosition]
            Log.e("FilterView", "onScrollStateChanged  firstBean.categoryIndex= ${firstBean.categoryIndex}  lastBean.categoryIndex= ${lastBean.categoryIndex}")

            // 根据滑动方向选择对应的位置
            val newCategoryPosition = if (scrollDx > 0) {
                // 向后滚动，选择后面的item
                lastBean.categoryIndex
            } else {
                // 否则选择前面的item
                firstBean.categoryIndex
            }

            val adapter = filterView.filterCategoryAdapter
            // Skipping an unchanged category avoids a needless scroll and row redraws.
            if (newCategoryPosition != adapter.selectedPosition) {
                val recyclerView = filterView.binding.e as RecyclerView
                // This must run before selectedPosition is overwritten, because it receives the
                // old selection.
                filterView.scrollItemIntoView(recyclerView, adapter.selectedPosition, newCategoryPosition,)
                // 更新选中状态
                adapter.previousPosition = adapter.selectedPosition
                adapter.selectedPosition = newCategoryPosition
                adapter.notifyItemChanged(adapter.previousPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
        }
    }
}
