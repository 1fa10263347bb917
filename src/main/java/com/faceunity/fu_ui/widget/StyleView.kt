/*
 * Drives a slide-in style panel, made of one style list and a strength bar, which is inflated
 * asynchronously into this frame. binding and styleAdapter exist only after inflation.
 * onGlobalLayout then waits for a nonzero height and records it as hiddenOffset. When
 * shouldAnimateIn is set, it also loads the view model's items and launches the collectors.
 * animateIn restores the bar and scrolls to the selected style before sliding up, animateOut hides
 * the panel, and a strength drag reapplies the selected style through viewMode.
 */
package com.faceunity.fu_ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.o0_2
import androidx.recyclerview.widget.RecyclerView
import app.gallery.MediaImporter
import app.work.AppCoroutineScope
import com.faceunity.fu_ui.adapter.HomeEditListener
import com.faceunity.fu_ui.adapter.StyleAdapter
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.EditViewModel
import com.faceunity.fu_ui.widget.custom.seekbar.DiscreteSeekBar
import com.faceunity.fu_ui.widget.custom.seekbar.e_2
import kotlinx.coroutines.launch
import beauty.range.BeautyRange
import inflate.InflateCallback
import selection.SelectionHolder
import style.StyleItem
import sweet.selfie.beauty.camera.ar.R

class StyleView : FrameLayout, ViewTreeObserver.OnGlobalLayoutListener, HomeEditListener {

    lateinit var binding: o0_2

    /**
     * Must be set before the first real layout when shouldAnimateIn is true, and before any
     * strength drag.
     */
    lateinit var viewMode: BeautyViewModel2

    constructor(context: Context) : this(context, null)

    /**
     * Inflation is asynchronous; binding and styleAdapter stay uninitialised until onInflated
     * runs, so earlier calls to applyViewModel, animateIn or setMode throw.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        MediaImporter(context).inflateAsync(R.layout.layout_style, this, object : InflateCallback {
            override fun onInflated(view: View) {
                binding = o0_2(view, view.findViewById(R.id.style_title_layout), view.findViewById(R.id.style_list_bg),
                    view.findViewById(R.id.style_bottom_bg), view.findViewById(R.id.style_recycler),
                    view.findViewById(R.id.style_seek_bar), view.findViewById(R.id.style_seek_bar_layout), null, null, 0)
                styleAdapter = StyleAdapter(context, this@StyleView)
                (binding.f as RecyclerView).adapter = styleAdapter
                // A drag of the strength bar applies the selected style at that level (0..100 of its range).
                (binding.g as DiscreteSeekBar).setOnProgressChangeListener(object : e_2 {
                    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                        // getOrNull covers NO_POSITION or an index past the list end; changes not
                        // made by the user, such as updateSeekBar's, are skipped.
                        val item = styleAdapter.currentList.getOrNull(styleAdapter.selectedPosition)
                        // Example: progress 25 with maxValue 2.0 applies 25 / 100.0 * 2.0 = 0.5,
                        // passed along with the selected position.
                        if (fromUser && item != null) viewMode.applyStyle(value / 100.0 * item.range.maxValue, styleAdapter.selectedPosition)
                    }
                })
                view.viewTreeObserver.addOnGlobalLayoutListener(this@StyleView)
                addView(view)
            }
        })
    }

    var hiddenOffset = 0
    var laidOut = false
    /**
     * Checked only at the first real layout; set it before then, or the view model is never
     * applied from onGlobalLayout.
     */
    var shouldAnimateIn = false

    fun applyViewModel() {
        // saveCurrentStyle receives styleListener, and selectedIndex is read from it right after,
        // so this order must hold.
        viewMode.saveCurrentStyle(styleListener)
        styleAdapter.submitList(viewMode.fuRenderRepository.tabItems as List<StyleItem>)
        val position = styleListener.selectedIndex
        // The old selection is kept in previousPosition before the new index replaces it; no row
        // is notified here.
        styleAdapter.previousPosition = styleAdapter.selectedPosition
        styleAdapter.selectedPosition=position
        if (viewMode is EditViewModel) {
            setMode(MODE_MOSIC, 1)
            (binding.c as View).visibility = View.INVISIBLE
        }
    }

    /**
     * Zero duration makes the panel jump straight to hiddenOffset; the end listener then hides it
     * with GONE and runs callback.
     */
    fun animateOut(callback: () -> Unit) = animate().apply {
        // clearAnimation and the translationY assignment act on the view itself, since the
        // animator has no such members.
        clearAnimation()
        translationY = 0f
        duration = 0
        translationY(hiddenOffset.toFloat())
        setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@StyleView.visibility = View.GONE
                callback()
            }
        })
    }.start()

    /**
     * Returns before the first real layout. Otherwise it restores the bar for the selected style,
     * scrolls that style to the centring offset and slides the panel in.
     */
    fun animateIn(duration: Long) {
        if (!laidOut) {
            return
        }
        val position = styleAdapter.selectedPosition
        if (styleAdapter.currentList.isNotEmpty() && position != RecyclerView.NO_POSITION) {
            val beauty = styleAdapter.currentList[position]
            updateSeekBar(beauty.faceBeautyData.filterLevel, beauty.range)
            // The "origin" style hides the bar with INVISIBLE, so the panel keeps its height.
            updateSeekBarVisibility(beauty.faceBeautyData.filterName == "origin")
            val itemWidth = resources.getDimension(R.dimen.beauty_view_item_width)
            // Centring offset: (screen width - item width) / 2, so a 1080 px screen and a 120 px
            // item give (1080 - 120) / 2 = 480.
            val filterOffset = (resources.displayMetrics.widthPixels - itemWidth) / 2

            val model = (binding.f as RecyclerView).layoutManager as LinearLayoutManager
            model.scrollToPositionWithOffset(styleAdapter.selectedPosition, filterOffset.toInt())
        }
        animate().apply {
            clearAnimation()
            // Replacing the listener drops animateOut's GONE handler, so a finished slide-in does
            // not hide the panel.
            this@StyleView.visibility = View.VISIBLE
            translationY = hiddenOffset.toFloat()
            this.duration = duration
            translationY(0f)
            setListener(
                AnimationStateListener(2)
            )
        }.start()
    }

    /**
     * Launches three collectors in the owner's lifecycle scope. Nothing starts without a lifecycle
     * owner, and each call starts another set.
     */
    fun launchCollectors() {
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            AppCoroutineScope.lifecycleScope(lifecycleOwner).launch { collectStyleFlowMode0() }
            AppCoroutineScope.lifecycleScope(lifecycleOwner).launch { collectStyleStateMode1() }
            AppCoroutineScope.lifecycleScope(lifecycleOwner).launch { ViewModeCollectJob(this@StyleView).run() }
        }
    }

    /**
     * Runs once binding.g() has a nonzero height, then unregisters itself. hiddenOffset becomes
     * the panel height.
     */
    override fun onGlobalLayout() {
        if (binding.g().height != 0) {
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
        // Example: value 0.5, defaultValue 1.0 and maxValue 2.0 give progress 25 and an
        // outstanding point of 0.5.
        val outstandingPoint = range.defaultValue / range.maxValue
        (binding.g as DiscreteSeekBar).progress = (value / range.maxValue * 100).toInt()
        (binding.g as DiscreteSeekBar).outstandingPointPosition =
            (outstandingPoint * 1).toFloat()
    }

    /**
     * Passed to saveCurrentStyle in applyViewModel; its selectedIndex then becomes the adapter's
     * selection.
     */
    @JvmField val styleListener = SelectionHolder(2)

    private fun updateSeekBarVisibility(isOriginalFilter: Boolean) {
        (binding.g as DiscreteSeekBar).visibility = if (isOriginalFilter) View.INVISIBLE else View.VISIBLE
    }

    // A visibility of 1 marks the bar and the seek bar as active.
    fun setMode(mode: Int, visibility: Int) {
        // Needs binding, so it works only after inflation.
        currentMode = mode
        (binding.h as View).isActivated = visibility == 1
        (binding.g as DiscreteSeekBar).isActivated = visibility == 1
        // MODE_PROFILE, MODE_HIDE_ALL and MODE_ALL clear the activated look on two views, while
        // MODE_MOSIC sets it; any other value leaves them as they were.
        when (currentMode) {
            MODE_PROFILE -> {
                (binding.e as View).isActivated = false
                (binding.d as View).isActivated = false
            }
            MODE_HIDE_ALL, MODE_ALL -> {
                (binding.e as View).isActivated = false
                (binding.d as View).isActivated = false
            }
            MODE_MOSIC -> {
                (binding.e as View).isActivated = true
                (binding.d as View).isActivated = true
            }
        }
    }

    /**
     * Stays MODE_HIDE_ALL until setMode changes it.
     */
    var currentMode = MODE_HIDE_ALL

    companion object {
        const val MODE_PROFILE = 0
        const val MODE_HIDE_ALL = 1
        const val MODE_ALL = 2
        const val MODE_MOSIC = 3
    }
}
