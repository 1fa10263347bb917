/*
 * Touch listener for EditorFrameFragment views. With any kind other than 0 it turns touch down and
 * touch up into press callbacks on the fragment's pressCallback, and it never consumes an event.
 */
package com.fenvaro.lib.photos.editor.view;

import android.view.MotionEvent;
import android.view.View;

import control.PressCallback;

public final class EditorTouchListener implements View.OnTouchListener {
    public final int kind;
    public final EditorFrameFragment fragment;

    public EditorTouchListener(EditorFrameFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            // Kind 0 reads the action without using it and returns false, so the view's own
            // handling runs as usual.
            case 0: {
                event.getAction();
                return false;
            }
            default: {
                int action = event.getAction();
                EditorFrameFragment fragment = this.fragment;
                // Report press on touch down and release on touch up
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        PressCallback callback = fragment.pressCallback;
                        if (callback != null) {
                            callback.onPressChanged(false);
                        }
                    }
                } else {
                    PressCallback callback = fragment.pressCallback;
                    if (callback != null) {
                        callback.onPressChanged(true);
                    }
                }
                // Returning false passes the event on to the view's own onTouchEvent, so clicks
                // and other handling still happen.
                return false;
            }
        }
    }
}
