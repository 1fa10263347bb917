/*
 * Drives a slide-in filter panel, made of a category list, a filter list and a strength bar, which
 * is inflated asynchronously into this frame. The constructor builds binding and both adapters
 * only once inflation finishes, so every other method depends on that having happened.
 * onGlobalLayout waits for a nonzero height and records it as hiddenOffset. When shouldAnimateIn
 * is set, it then pushes the view model's lists into the adapters and starts the lifecycle
 * collectors. animateIn and animateOut slide the panel between hiddenOffset and zero, and a
 * strength drag writes a level back through viewMode.
 */
package com.faceunity.fu_ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.o0_2
import app.gallery.MediaImporter
import app.work.AppCoroutineScope
import com.faceunity.fu_ui.adapter.FilterAdapter
import com.faceunity.fu_ui.adapter.FilterCategoryAdapter
import com.faceunity.fu_ui.adapter.PanelCallback
import com.faceunity.fu_ui.adapter.StickerAdapterListener
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.EditViewModel
import com.faceunity.fu_ui.widget.custom.seekbar.DiscreteSeekBar
import com.faceunity.fu_ui.widget.custom.seekbar.e_2
import com.google.android.gms.internal.ads.y_2
import kotlinx.coroutines.launch
import app.filter.FilterBean
import filter.FilterCategoryItem
import beauty.range.BeautyRange
import inflate.InflateCallback
import sweet.selfie.beauty.camera.ar.R

class FilterView : FrameLayout, ViewTreeObserver.OnGlobalLayoutListener, StickerAdapterListener,
    PanelCallback {

    /**
     * Must be assigned before the first real layout when shouldAnimateIn is set, because
     * onGlobalLayout then calls applyViewModel; it must also be set before any strength drag.
     */
    lateinit var viewMode: BeautyViewModel2

    lateinit var binding: o0_2

    constructor(context: Context) : this(context, null)

    /**
     * Inflation is asynchronous, so binding, filterAdapter and filterCategoryAdapter stay
     * uninitialised until onInflated runs; calling applyViewModel, animateIn or setMode earlier
     * throws because those lateinit properties are unset.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        MediaImporter(context).inflateAsync(R.layout.layout_filter, this, object : InflateCallback {
            override fun onInflated(view: View) {
                binding = o0_2(view, view.findViewById(R.id.filter_title_layout), view.findViewById(R.id.filter_category_bg),
                    view.findViewById(R.id.filter_category_recycler), view.findViewById(R.id.filter_list_bg),
                    view.findViewById(R.id.filter_recycler), view.findViewById(R.id.filter_seek_bar),
                    view.findViewById(R.id.filter_seek_bar_layout), view.findViewById(R.id.filter_bottom_bg), 0)
                filterCategoryAdapter = FilterCategoryAdapter(context, this@FilterView)
                filterAdapter = FilterAdapter(context, this@FilterView)
                (binding.e as RecyclerView).adapter = filterCategoryAdapter
                (binding.g as RecyclerView).adapter = filterAdapter
                (binding.g as RecyclerView).addOnScrollListener(FilterScrollListener(this@FilterView))
                // A drag of the strength bar sets the selected filter's level (0..100 of its range).
                (binding.h as DiscreteSeekBar).setOnProgressChangeListener(object : e_2 {
                    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                        // getOrNull covers a selectedPosition of RecyclerView.NO_POSITION or one
                        // past the list end. Progress changes not made by the user, such as those
                        // from updateSeekBar, are skipped so they do not echo back into the view
                        // model.
                        val item = filterAdapter.currentList.getOrNull(filterAdapter.selectedPosition)
                        // Worked example: progress 40 with a range maxValue of 1.0 gives 40 /
                        // 100.0 * 1.0 = 0.4; dividing by 100.0 keeps the arithmetic in Double.
                        if (fromUser && item != null) viewMode.setBeautyLevel(item.key, value / 100.0 * item.range.maxValue)
                    }
                })
                // The listener is added before the view is attached, so the first layout with a
                // real height is caught.
                view.viewTreeObserver.addOnGlobalLayoutListener(this@FilterView)
                addView(view)
            }
        })
    }

    /**
     * Distance the panel travels off-screen; it stays 0 until onGlobalLayout copies the measured
     * height, so animateOut before then moves nothing.
     */
    var hiddenOffset = 0
    /**
     * Set once the panel has a nonzero height; animateIn does nothing until then.
     */
    var laidOut = false
    /**
     * Read only in onGlobalLayout. It must be true by the first real layout, or the view model is
     * never applied and the collectors never start from there.
     */
    var shouldAnimateIn = false

    fun applyViewModel() {
        // fillFilterName receives selectionState, and selectByKey later reads selectionState.a
        // from the same object, so this call stays first.
        viewMode.fillFilterName(selectionState)
        filterCategoryAdapter.submitList(viewMode.fuRenderRepository.categories as List<FilterCategoryItem>)
        filterAdapter.submitList(
            viewMode.fuRenderRepository.filters as List<FilterBean>,
            DelayedViewUpdater(0))
        filterAdapter.selectByKey(selectionState.a)
        // Edit view models get the activated MODE_MOSIC look, and the view in binding.c is hidden
        // with INVISIBLE, so it still keeps its space.
        if (viewMode is EditViewModel) {
            setMode(MODE_MOSIC, 1)
            (binding.c as View).visibility = View.INVISIBLE
        }
    }

    /**
     * With duration 0 the panel jumps straight to hiddenOffset; the end listener then hides it
     * with GONE and runs callback. The listener stays on the view's shared animator until
     * animateIn replaces it.
     */
    fun animateOut(callback: () -> Unit) = animate().apply {
        // Inside apply, clearAnimation and the translationY assignment resolve to the view itself,
        // since the animator has no such members; the view is first reset to its resting place.
        clearAnimation()
        translationY = 0f
        duration = 0
        translationY(hiddenOffset.toFloat())
        setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@FilterView.visibility = View.GONE
                callback()
            }
        })
    }.start()

    /**
     * Returns before the first real layout. Otherwise it restores the strength bar, scrolls both
     * lists to the selected filter, then slides up from hiddenOffset to 0 over duration
     * milliseconds.
     */
    fun animateIn(duration: Long) {
        if (!laidOut) {
            return
        }
        val position: Int = filterAdapter.selectedPosition
        // Skipped when the list is empty or nothing is selected; the slide still runs.
        if (filterAdapter.currentList.isNotEmpty() && position != RecyclerView.NO_POSITION) {
            val beauty: FilterBean = filterAdapter.currentList[position]
            updateSeekBar(beauty.intensity, beauty.range)
            // The filter keyed "origin" has no strength, so its bar is removed with GONE.
            updateSeekBarVisibility(beauty.key == "origin")
            val itemWidth = resources.getDimension(R.dimen.beauty_view_item_width)
            // Left offset that centres one item: with a 1080 px screen and a 120 px item, (1080 -
            // 120) / 2 = 480, so the item spans 480..600 around the middle at 540.
            val offset = (resources.displayMetrics.widthPixels - itemWidth) / 2
            // The category row follows the selected filter: the old selection is recorded, the
            // filter's categoryIndex becomes selected, and both rows are notified so each redraws
            // its state.
            filterCategoryAdapter.previousPosition = filterCategoryAdapter.selectedPosition
            val previous = filterCategoryAdapter.previousPosition
            filterCategoryAdapter.selectedPosition=beauty.categoryIndex
            val current = filterCategoryAdapter.selectedPosition
            filterCategoryAdapter.notifyItemChanged(previous)
            filterCategoryAdapter.notifyItemChanged(filterCategoryAdapter.selectedPosition)
            val category = (binding.e as RecyclerView).layoutManager as LinearLayoutManager
            category.scrollToPositionWithOffset(current, offset.toInt())
            val model = (binding.g as RecyclerView).layoutManager as LinearLayoutManager
            model.scrollToPositionWithOffset(
                filterAdapter.selectedPosition,
                offset.toInt()
            )
        }
        animate().apply {
            clearAnimation()
            // The panel is made visible and placed at hiddenOffset before translationY(0f), so the
            // slide starts from fully lowered. Setting a new listener also drops animateOut's
            // hiding listener.
            this@FilterView.visibility = View.VISIBLE
            translationY = hiddenOffset.toFloat()
            this.duration = duration
            translationY(0f)
            setListener(AnimationStateListener(0))
        }.start()
    }


    /**
     * Starts three collectors in the lifecycle scope of the view tree's owner; with no owner, none
     * start. onGlobalLayout calls it at most once, and each other call starts another set.
     */
    fun launchCollectors() {
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            AppCoroutineScope.lifecycleScope(lifecycleOwner).launch { collectFilterFlowMode0() }
            AppCoroutineScope.lifecycleScope(lifecycleOwner).launch { collectFilterStateMode1() }
            AppCoroutineScope.lifecycleScope(lifecycleOwner).launch { collectFilterEventMode2() }
        }
    }

    /**
     * Layout passes keep arriving until the content reports a nonzero height; the listener then
     * removes itself, so the setup below runs at most once.
     */
    override fun onGlobalLayout() {
        if (binding.g().height != 0) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            laidOut = true
            if (shouldAnimateIn) {
                // The measured panel height becomes the slide distance, so the panel moves exactly
                // out of its own area.
                hiddenOffset = height
                applyViewModel()
                launchCollectors()
            }
        }
    }

    // Progress is on a 0..100 scale; the outstanding point marks the default value.
    fun updateSeekBar(value: Double, range: BeautyRange) {
        // Worked example: defaultValue 0.7 and maxValue 1.0 give an outstanding point of 0.7, and
        // value 0.4 gives progress 40. With maxValue 0 the Double divisions give Infinity or NaN.
        val outstandingPoint = range.defaultValue / range.maxValue
        (binding.h as DiscreteSeekBar).progress = (value / range.maxValue * 100).toInt()
        (binding.h as DiscreteSeekBar).outstandingPointPosition =
            (outstandingPoint * 1).toFloat()
    }

    private fun updateSeekBarVisibility(isOriginalFilter: Boolean) {
        (binding.h as DiscreteSeekBar).visibility = if (isOriginalFilter) View.GONE else View.VISIBLE
    }

    lateinit var filterAdapter: FilterAdapter

    lateinit var filterCategoryAdapter: FilterCategoryAdapter

    /**
     * Handed to the view model in applyViewModel; its field a is then passed to selectByKey.
     */
    @JvmField val selectionState = y_2()

    // Scrolls the list so that the touched item moves towards the centre of the screen.
    fun scrollItemIntoView(view: RecyclerView, previous: Int, current: Int) {
        // Only the fully visible range and the current item's on-screen rectangle decide the
        // scroll; the rectangle's far edge is rebuilt from itemWidth, so a partly clipped item is
        // measured at full width.
        val layoutManager = view.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        val itemWidth = resources.getDimension(R.dimen.beauty_view_item_width)
        val rect = Rect()
        view.layoutManager?.findViewByPosition(current)?.getGlobalVisibleRect(rect)
        val width = resources.displayMetrics.widthPixels / 2
        val adapter = if (view.adapter is FilterAdapter) {
            view.adapter as FilterAdapter
        } else {
            view.adapter as FilterCategoryAdapter
        }
        if (current < adapter.itemCount) {
            // Moving right: while item 0 is fully visible, scroll only if the item sits past the
            // screen middle; once the last item is fully visible, never scroll; otherwise always
            // scroll.
            val needScroll: Boolean = if (previous < current) {
                rect.right = rect.left + itemWidth.toInt()
                when (first) {
                    0 -> rect.centerX() > width
                    else -> when (last) {
                        adapter.itemCount - 1 -> false
                        else -> true
                    }
                }
            } else {
                // Moving left or tapping the same item mirrors this: while the last item is fully
                // visible, scroll only if the item is left of the middle; once item 0 is fully
                // visible, never scroll.
                rect.left = rect.right - itemWidth.toInt()
                when (last) {
                    adapter.itemCount - 1 -> rect.centerX() < width
                    else -> when (first) {
                        0 -> false
                        else -> true
                    }
                }
            }
            Log.e("FilterView", "needScroll:$needScroll")
            if (!needScroll) {
                return
            }
            // Example: an item centre at 800 px on a 1080 px screen gives dx = 800 - 540 = 260, so
            // the list scrolls 260 px to bring that centre to the middle.
            val dx = rect.centerX() - width
            Log.e("FilterView", "dx:$dx")
            view.smoothScrollBy(dx, 0)
        }
    }

    // A visibility of 1 marks the bar and the seek bar as active.
    fun setMode(mode: Int, visibility: Int) {
        // Needs binding and filterCategoryAdapter, so it is only usable after inflation.
        currentMode = mode
        (binding.i as View).isActivated = visibility == 1
        (binding.h as DiscreteSeekBar).isActivated = visibility == 1
        // MODE_PROFILE, MODE_HIDE_ALL and MODE_ALL all clear the activated look; only MODE_MOSIC
        // sets it and makes category rows transparent. notifyDataSetChanged redraws every category
        // row so the flag takes effect. Any other value leaves these views unchanged.
        when (currentMode) {
            MODE_PROFILE -> {
                (binding.j as View).isActivated = false
                (binding.f as View).isActivated = false
                filterCategoryAdapter.transparent = false
                filterCategoryAdapter.notifyDataSetChanged()
                (binding.d as View).isActivated = false
            }
            MODE_HIDE_ALL -> {
                (binding.j as View).isActivated = false
                (binding.f as View).isActivated = false
                filterCategoryAdapter.transparent = false
                filterCategoryAdapter.notifyDataSetChanged()
                (binding.d as View).isActivated = false
            }
            MODE_ALL ->{
                (binding.j as View).isActivated = false
                (binding.f as View).isActivated = false
                filterCategoryAdapter.transparent = false
                filterCategoryAdapter.notifyDataSetChanged()
                (binding.d as View).isActivated = false
            }
            MODE_MOSIC->{
                (binding.j as View).isActivated = true
                (binding.f as View).isActivated = true
                filterCategoryAdapter.transparent = true
                filterCategoryAdapter.notifyDataSetChanged()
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
