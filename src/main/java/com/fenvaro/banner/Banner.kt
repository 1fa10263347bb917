/*
 * Wraps a ViewPager2 and maps its adapter positions to real item positions for the indicator and
 * the listeners. The adapter holds the items plus one copy at each end. When a scroll settles on a
 * copy, the pager jumps without animation to the real page that copy shows, so swiping and the
 * auto-loop never reach an end. The loop is a runnable that reposts itself. onStart starts it and
 * onStop removes it, and those callbacks only run after addBannerLifecycleObserver has registered
 * the banner.
 */
package com.fenvaro.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.banner.adapter.BannerAdapter
import com.fenvaro.banner.indicator.CircleIndicator
import com.fenvaro.banner.listener.OnPageChangeListener

/** Pages that go round by themselves every 3 s while the owner is started, with an optional dot indicator. */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {
    private val pager = ViewPager2(context)
    private var adapter: BannerAdapter? = null
    private var indicator: CircleIndicator? = null
    private val listeners = ArrayList<OnPageChangeListener>()
    /**
     * Moves one page ahead only when there are at least two real items, then reposts itself either
     * way. With one item it keeps ticking without moving, until onStop removes it.
     */
    private val autoLoop = object : Runnable {
        override fun run() {
            if ((adapter?.realCount ?: 0) > 1) pager.currentItem = pager.currentItem + 1
            postDelayed(this, 3000L)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // With no adapter the event is dropped. Positions are mapped, so listeners never
                // see a copy page: with 3 items, pager position 4 (the copy of the first item)
                // becomes (4 - 1 + 3) % 3 = 0.
                val real = adapter?.realPosition(position) ?: return
                listeners.forEach { it.onPageScrolled(real, positionOffset, positionOffsetPixels) }
            }

            override fun onPageSelected(position: Int) {
                val real = adapter?.realPosition(position) ?: return
                updateIndicator()
                listeners.forEach { it.onPageSelected(real) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // On the copies at either end, jump to the real page they show.
                val count = adapter?.itemCount ?: 0
                // With 3 real items the count is 5. Settling on 0 (the copy of the last item)
                // jumps to 3, and settling on 4 (the copy of the first) jumps to 1. With one item
                // the count is 1, so no jump happens.
                if (state == ViewPager2.SCROLL_STATE_IDLE && count > 1) {
                    when (pager.currentItem) {
                        0 -> pager.setCurrentItem(count - 2, false)
                        count - 1 -> pager.setCurrentItem(1, false)
                    }
                }
                listeners.forEach { it.onPageScrollStateChanged(state) }
            }
        })
    }

    fun setAdapter(adapter: BannerAdapter): Banner {
        this.adapter = adapter
        pager.adapter = adapter
        // With copies present, position 1 is the first real item. A single item has no copies, so
        // it sits at 0.
        pager.setCurrentItem(if (adapter.realCount > 1) 1 else 0, false)
        updateIndicator()
        return this
    }

    fun setIndicator(indicator: CircleIndicator): Banner {
        // Only one indicator is attached at a time; any earlier one is removed from the layout
        // first.
        this.indicator?.let { removeView(it) }
        this.indicator = indicator
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        updateIndicator()
        return this
    }

    fun setCurrentItem(position: Int, smoothScroll: Boolean): Banner {
        pager.setCurrentItem(position, smoothScroll)
        return this
    }

    fun updateIndicator() {
        val adapter = adapter ?: return
        indicator?.update(adapter.realCount, adapter.realPosition(pager.currentItem))
    }

    fun addOnPageChangeListener(listener: OnPageChangeListener): Banner {
        listeners.add(listener)
        return this
    }

    fun addBannerLifecycleObserver(owner: LifecycleOwner): Banner {
        owner.lifecycle.addObserver(this)
        return this
    }

    override fun onStart(owner: LifecycleOwner) {
        // Removing first means a repeated onStart leaves one loop, not two running at double
        // speed.
        removeCallbacks(autoLoop)
        postDelayed(autoLoop, 3000L)
    }

    override fun onStop(owner: LifecycleOwner) {
        removeCallbacks(autoLoop)
    }
}
