/*
 * Banner carousel: onFinishInflate inflates a ViewPager2 that shows three fixed banners through
 * EditorListAdapter2. onAttachedToWindow then creates a CarouselAutoScroller bound to the view
 * tree lifecycle. viewBinding only exists after inflation, so attaching needs onFinishInflate to
 * have run first. Touches seen while intercepting pause auto scrolling on ACTION_DOWN and rearm it
 * after every other event.
 */
package com.faceunity.camera4.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.work.CarouselBinding
import com.fenvaro.lib.photos.editor.view.EditorListAdapter2
import com.faceunity.fu_ui.view.PreViewUpdateCoroutine
import app.effect.data.BannerKind
import app.effect.data.CarouselData
import sweet.selfie.beauty.camera.ar.R
import tipdialog.CarouselAutoScroller
import tipdialog.CarouselCallback

internal class CarouselView : ConstraintLayout {
    /**
     * List order is page order.
     */
    private val banners = mutableListOf(
        CarouselData(
            R.mipmap.bg1_banner_touch_screen,
            BannerKind.TOUCHSCREEN
        ), CarouselData(R.mipmap.bg2_banner_background, BannerKind.BACKGROUND),
        CarouselData(R.mipmap.bg3_banner_facewarp, BannerKind.FACEWARP)
    )
    private val pageListener = PreViewUpdateCoroutine(this, 0)
    lateinit var viewBinding: CarouselBinding
    private var autoScroller: CarouselAutoScroller? = null
    var carouseCallback: CarouselCallback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val carouselData = CarouselData.DEFAULT_VALUE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner no scroller is created, and touch handling below does nothing.
        findViewTreeLifecycleOwner()?.lifecycle?.let {
            autoScroller = CarouselAutoScroller(it, viewBinding.viewPager as ViewPager2)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // attachToRoot is false, so the pager is added by hand. The layout's root must be a
        // ViewPager2 or the cast throws.
        LayoutInflater.from(context).inflate(R.layout.layout_main_carouse, this, false)
            .let { it as ViewPager2 }.also {
                addView(it)
                viewBinding = CarouselBinding(it, it)
            }.apply {
                adapter = EditorListAdapter2(this@CarouselView.context, banners, pageListener)
            }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        autoScroller?.let {
            Log.e("CarouseTest", "event.getAction()=" + ev.action)
            // Every non-down event, including each ACTION_MOVE, cancels and reposts the 5000 ms
            // scroll, so scrolling resumes 5 s after the last event.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                it.isTouching = true
                it.handler.removeCallbacksAndMessages(null)
            } else {
                it.isTouching = false
                it.handler.removeCallbacksAndMessages(null)
                it.handler.postDelayed(it.scrollRunnable, 5000L)
            }
        }
        // Defers to the default result, so children still get the events this method only
        // observes.
        return super.onInterceptTouchEvent(ev)
    }
}
