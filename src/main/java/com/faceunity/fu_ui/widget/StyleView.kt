package com.faceunity.fu_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.u3_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tasks.CenterShowAction
import app.gallery.MediaImporter
import app.work.AppCoroutineScope
import com.faceunity.fu_ui.adapter.HomeEditListener
import com.faceunity.fu_ui.adapter.StyleAdapter
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.EditViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import beauty.range.BeautyRange
import selection.SelectionHolder
import sweet.selfie.beauty.camera.ar.R

class StyleView : FrameLayout, ViewTreeObserver.OnGlobalLayoutListener, HomeEditListener {

    lateinit var binding: u3_2

    lateinit var viewMode: BeautyViewModel2

    constructor(context: Context) : this(context, null)

    /**
     * This uses the same asynchronous inflation as FilterView, so binding is unusable until the
     * callback has run.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        MediaImporter(context).inflateAsync(R.layout.layout_style, this) { view, _, container ->
            binding = u3_2.a(view)
            view.viewTreeObserver.addOnGlobalLayoutListener(this)
            container.addView(view)
        }
    }

    var hiddenOffset = 0
    var laidOut = false
    var shouldAnimateIn = false

    fun applyViewModel() {
        // saveCurrentStyle runs first because styleListener.selectedIndex is read right after it.
        // The old selection is kept in previousPosition.
        viewMode.saveCurrentStyle(styleListener)
        styleAdapter.submitList(viewMode.fuRenderRepository.styles)
        val position = styleListener.selectedIndex
        styleAdapter.previousPosition = styleAdapter.selectedPosition
        styleAdapter.selectedPosition=position
        // The edit view model starts in MODE_MOSIC, and binding.c keeps its layout space while
        // hidden.
        if (viewMode is EditViewModel) {
            setMode(MODE_MOSIC, 1)
            binding.c.visibility = View.INVISIBLE
        }
    }

    /**
     * After the reset the duration is zero, so the panel moves to hiddenOffset without a visible
     * slide.
     */
    fun animateOut(callback: () -> Unit) = animate().apply {
        clearAnimation()
        translationY = 0f
        duration = 0
        translationY(hiddenOffset.toFloat())
        setListener(CenterShowAction(callback, 4, this@StyleView))
    }.start()

    fun animateIn(duration: Long) {
        // Ignored until the first layout has measured the panel.
        if (!laidOut) {
            return
        }
        val position = styleAdapter.selectedPosition
        if (styleAdapter.currentList.isNotEmpty() && position != RecyclerView.NO_POSITION) {
            val beauty = styleAdapter.currentList[position]
            updateSeekBar(beauty.params.intensity, beauty.range)
            // Unlike FilterView, the seek bar for origin is INVISIBLE, so it keeps its space.
            updateSeekBarVisibility(beauty.params.name == "origin")
            val itemWidth = resources.getDimension(R.dimen.beauty_view_item_width)
            // This is the same centring offset as in FilterView: (1080 - 120) / 2 = 480.
            val filterOffset = (resources.displayMetrics.widthPixels - itemWidth) / 2

            val model = binding.f.layoutManager as LinearLayoutManager
            model.scrollToPositionWithOffset(styleAdapter.selectedPosition, filterOffset.toInt())
        }
        animate().apply {
            clearAnimation()
            this@StyleView.visibility = View.VISIBLE
            translationY = hiddenOffset.toFloat()
            this.duration = duration
            translationY(0f)
            setListener(
                AnimationStateListener(2)
            )
        }.start()
    }

    fun launchCollectors() {
        com.bumptech.glide.e_2.A(this)?.let { lifecycleOwner ->
            AppCoroutineScope.lifecycleScope(lifecycleOwner).launch {
            }
            AppCoroutineScope.lifecycleScope(lifecycleOwner).launch {
                // Only fps changes are collected, with at most one value per 800 ms window.
                viewMode.render_.view_.map { it.fps }.distinctUntilChanged().sample(800)
                    .collect {
                    }
            }
            AppCoroutineScope.lifecycleScope(lifecycleOwner).launch {
                viewMode.render_.panel_.collect { (panel, panelState) ->
                }
            }
        }
    }

    /**
     * Runs once binding.k() has a nonzero height, then unregisters itself. hiddenOffset becomes
     * the panel height.
     */
    override fun onGlobalLayout() {
        if (binding.k().height != 0) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            laidOut = true
            if (shouldAnimateIn) {
                hiddenOffset = height
                applyViewModel()
                launchCollectors()
            }
        }
    }

    lateinit var styleAdapter: StyleAdapter

    // Progress is on a 0..100 scale; the outstanding point marks the default value.
    fun updateSeekBar(value: Double, range: BeautyRange) {
        val outstandingPoint = range.defaultValue / range.maxValue
        // With maxValue 2.0, a value of 1.0 gives progress 50.
        binding.g.progress = (value / range.maxValue * 100).toInt()
        binding.g.outstandingPointPosition =
            (outstandingPoint * 1).toFloat()
    }

    val styleListener = SelectionHolder(2)

    private fun updateSeekBarVisibility(isOriginalFilter: Boolean) {
        binding.g.visibility = if (isOriginalFilter) View.INVISIBLE else View.VISIBLE
    }

    // A visibility of 1 marks the bar and the seek bar as active.
    fun setMode(mode: Int, visibility: Int) {
        currentMode = mode
        binding.h.isActivated = visibility == 1
        binding.g.isActivated = visibility == 1
        // MODE_MOSIC activates binding.e and binding.d, and all other modes clear them.
        when (currentMode) {
            MODE_PROFILE -> {
                binding.e.isActivated = false
                binding.d.isActivated = false
            }
            MODE_HIDE_ALL, MODE_ALL -> {
                binding.e.isActivated = false
                binding.d.isActivated = false
            }
            MODE_MOSIC -> {
                binding.e.isActivated = true
                binding.d.isActivated = true
            }
        }
    }

    var currentMode = MODE_HIDE_ALL

    companion object {
        const val MODE_PROFILE = 0
        const val MODE_HIDE_ALL = 1
        const val MODE_ALL = 2
        const val MODE_MOSIC = 3
    }
}
