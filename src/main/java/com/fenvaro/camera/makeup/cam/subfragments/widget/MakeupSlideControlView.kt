/*
 * Hosts a snapping list that stays scrolled to the position published by the shared
 * BeautyViewModel. The init block inflates the layout and configures binding.d with edge settings,
 * the layout manager, a spacing decoration, the snap helper and a scroll listener. Attaching to a
 * window starts collecting selectedPosition, and detaching cancels that collection. Each emitted
 * position goes through scrollToPositionAndSnap, which either corrects the offset at once or
 * defers to a layout-change listener while layout is still pending.
 */
package com.fenvaro.camera.makeup.cam.subfragments.widget

import adapter.MakeupSlideAdapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import callback.SlideItemCallback

import com.fenvaro.camera.makeup.cam.R
import com.fenvaro.camera.makeup.cam.databinding.BeautySlideControlViewBinding
import com.fenvaro.camera.makeup.commonui.viewmodel.BeautyViewModel

import holder.ItemSnapHelperHolder

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MakeupSlideControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    /**
     * Resolved lazily on first use, which happens inside the attach-time coroutine; the !! throws
     * if no ViewModelStoreOwner is found in the view tree.
     */
    private val beautyViewModel by lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[BeautyViewModel::class.java]
    }
    val itemSnapHelperHolder = ItemSnapHelperHolder(4)
    val adapter = MakeupSlideAdapter(context, SlideItemCallback(4))
    val spacingDecoration = SpacingItemDecoration(2).apply {
        startSpacing = 0
        endSpacing = 0
    }
    val snapHelper = LinearSnapHelper()
    val layoutManager = LinearLayoutManager(context)
    val binding: BeautySlideControlViewBinding
    private var positionJob: Job? = null

    init {
        inflate(context, R.layout.beauty_slide_control_view, this)
        binding = BeautySlideControlViewBinding.n(this)
        val elevation = resources.getDimensionPixelOffset(R.dimen.beauty_slide_control_view_elevation)
        // The edge length reuses the elevation dimension, in pixels.
        binding.d.setEdgeLength(elevation)
        binding.d.setStartFadeEnable(true)
        binding.d.setEndFadeEnable(true)
        binding.d.layoutManager = layoutManager
        binding.d.addItemDecoration(spacingDecoration)
        snapHelper.attachToRecyclerView(binding.d)

        // A mutable int holder handed to the scroll listener together with this view.
        val scrollState = Ref.IntRef()
        binding.d.addOnScrollListener(
            ScrollSyncListener(scrollState = scrollState, sliderControlView = this)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is found, positionJob stays null and no positions are followed;
        // every attach starts a new collection.
        positionJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            beautyViewModel.selectedPosition.collect { position ->
                scrollToPositionAndSnap(position)
            }
        }
    }

    override fun onDetachedFromWindow() {
        positionJob?.cancel()
        positionJob = null
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Start and end spacing are set to half the height minus half the width on every layout: a
        // view 200 tall and 80 wide gives 100 - 40 = 60.
        val padding = (bottom - top).div(2) - (right - left).div(2)
        spacingDecoration.startSpacing = padding
        spacingDecoration.endSpacing = padding
    }

    internal fun scrollToPositionAndSnap(position: Int) {
        binding.d.scrollToPosition(position)
        // Once layout has settled, the item's view holder can be looked up and the snap helper's
        // offset applied with scrollBy. Otherwise a ScrollToPositionListener is added as a
        // layout-change listener with this position, 0 and this view.
        binding.d.let { recyclerView ->
            if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                // 布局已完成且不需要重新布局，可以安全地访问ViewHolder
                val scrollDistance = calculateScrollDistance(recyclerView, position)
                scrollDistance?.let { distance ->
                    recyclerView.scrollBy(distance[0], distance[1])
                }
            } else {
                // 布局尚未完成，添加OnLayoutChangeListener监听布局完成事件
                recyclerView.addOnLayoutChangeListener(
                    ScrollToPositionListener(position, 0, this)
                )
            }
        }
    }

    private fun calculateScrollDistance(recyclerView: RecyclerView, position: Int): IntArray? {
        // Returns null when no view holder is bound for the position, so the caller skips the
        // correction; otherwise returns the x and y distance from the item to its snap point.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        return viewHolder?.let {
            snapHelper.calculateDistanceToFinalSnap(layoutManager, it.itemView)
        }
    }
}
