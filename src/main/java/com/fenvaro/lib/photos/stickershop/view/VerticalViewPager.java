/*
 * Copies every touch to a background HandlerThread as a DispatchTask while normal ViewPager
 * handling continues. The thread is created in the constructor, recreated on attach if a detach
 * dropped it, and quit on detach. refreshCurrentItem drops queued tasks and clears the slide
 * state.
 */
package com.fenvaro.lib.photos.stickershop.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.sticker.DispatchTask;

/** ViewPager that follows vertical slides on a background thread (DispatchTask kind 1) and reports them to mEventCallback. */
public class VerticalViewPager extends ViewPager {
    /**
     * Volatile, so a write made on one thread is seen by reads on another.
     */
    public volatile float mStartPointY;
    public volatile float mLastPointY;
    public volatile float mCurrentPointY;
    public volatile boolean mIsSlideUp;
    public volatile boolean mIsSlideDown;
    public Object mEventCallback;
    private Handler handler;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        HandlerThread thread = new HandlerThread("VerticalViewPager");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public final void reset() {
        mIsSlideUp = false;
        mIsSlideDown = false;
        mStartPointY = 0F;
        mLastPointY = 0F;
        mCurrentPointY = 0F;
    }

    public final void refreshCurrentItem() {
        // Clearing the queue first keeps stale touch tasks from running after the reset.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        reset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // MotionEvent.obtain hands the task its own copy, since the framework may recycle the
        // original after dispatch.
        if (handler != null) handler.post(new DispatchTask(1, this, MotionEvent.obtain(ev)));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler == null) {
            HandlerThread thread = new HandlerThread("VerticalViewPager");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // quitSafely lets messages that are already due run before the thread stops. Nulling
            // the handler makes onAttachedToWindow start a fresh one.
            handler.getLooper().quitSafely();
            handler = null;
        }
    }
}
