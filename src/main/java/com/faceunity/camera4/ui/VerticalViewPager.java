/*
 * A ViewPager that pages normally and also posts each touch event to a background HandlerThread as
 * a DispatchTask(2, this, ev) job. Posting is throttled to at most one every 20 ms through the
 * static timestamp z_2.r, which all instances share. Only the two-argument constructor, the one
 * used for XML inflation, creates the thread; onDetachedFromWindow stops it.
 */
package com.faceunity.camera4.ui;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.consent_sdk.z_2;

import app.sticker.DispatchTask;

import tipdialog.VerticalPageListener;

public class VerticalViewPager extends ViewPager {
    /**
     * Volatile, so a write on one thread is seen by reads on another, such as jobs running on the
     * handler thread.
     */
    public volatile float mCurrentPointY;
    public volatile boolean mIsSlideUp;
    public volatile boolean mIsSlideDown;
    public VerticalPageListener mEventCallback;
    public volatile float mStartPointY = 0.0F;
    public volatile float mLastPointY = 0.0F;
    public Handler handler;

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        HandlerThread thread = new HandlerThread("ViewPager");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Needs a non-null handler. Drops every pending job before zeroing the touch state.
     */
    public final void resetTouchState() {
        handler.removeCallbacksAndMessages(null);
        mIsSlideUp = false;
        mIsSlideDown = false;
        mLastPointY = 0.0F;
        mStartPointY = 0.0F;
        mCurrentPointY = 0.0F;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastDispatchTime = z_2.r;
        // 与上一次转发间隔不足 20ms 的事件不交给后台线程处理
        boolean throttled;
        // Example: after a post at 1000 ms, an event at 1015 ms is skipped and the timestamp stays
        // 1000; an event at 1021 ms is posted and sets it to 1021. A stored 0 never throttles.
        if (lastDispatchTime > 0L && currentTimeMillis - lastDispatchTime < 20L) {
            throttled = true;
        } else {
            z_2.r = currentTimeMillis;
            throttled = false;
        }
        if (!throttled) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new DispatchTask(2, this, ev));
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            resetTouchState();
            handler.getLooper().quitSafely();
            // With the handler null, later touches skip posting and a second detach does nothing.
            // No new thread is created on reattach.
            handler = null;
        }
    }

    public void setCallback(VerticalPageListener callback) {
        mEventCallback = callback;
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        super.setOffscreenPageLimit(limit);
    }
}
