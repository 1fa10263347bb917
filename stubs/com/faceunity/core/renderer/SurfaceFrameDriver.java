// Part of the FaceUnity renderer stand-ins: where the GLSurfaceView gets no surface (the host JVM), this is the renderer's
// own render thread: once the view is laid out it creates the surface, sizes it to the view and draws a frame each
// FRAME_INTERVAL_MS while the renderer draws, until the view is detached.
package com.faceunity.core.renderer;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

final class SurfaceFrameDriver {
    static final long FRAME_INTERVAL_MS = 33L;

    private final String threadName;
    private final GLSurfaceView.Renderer renderer;
    private final BooleanSupplier drawing;
    private final Consumer<Handler> onThreadStarted;
    private HandlerThread renderThread;
    private Handler renderHandler;

    /** Drives [renderer] for [view]; [width]/[height] are the size the renderer was last given. */
    SurfaceFrameDriver(String threadName, GLSurfaceView view, GLSurfaceView.Renderer renderer, IntSupplier width,
            IntSupplier height, BooleanSupplier drawing, Consumer<Handler> onThreadStarted) {
        this.threadName = threadName;
        this.renderer = renderer;
        this.drawing = drawing;
        this.onThreadStarted = onThreadStarted;
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l > 0 && b - t > 0 && (r - l != width.getAsInt() || b - t != height.getAsInt())) {
                    start(r - l, b - t);
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stop();
            }
        });
    }

    private synchronized void start(int width, int height) {
        if (renderThread == null) {
            renderThread = new HandlerThread(threadName);
            renderThread.start();
            Handler handler = new Handler(renderThread.getLooper());
            renderHandler = handler;
            onThreadStarted.accept(handler);
            handler.post(() -> renderer.onSurfaceCreated(null, null));
            handler.post(() -> renderer.onSurfaceChanged(null, width, height));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    renderer.onDrawFrame(null);
                    if (drawing.getAsBoolean()) {
                        handler.postDelayed(this, FRAME_INTERVAL_MS);
                    }
                }
            });
        } else {
            renderHandler.post(() -> renderer.onSurfaceChanged(null, width, height));
        }
    }

    private synchronized void stop() {
        if (renderThread != null) {
            renderHandler.removeCallbacksAndMessages(null);
            renderThread.quitSafely();
            renderThread = null;
        }
    }
}
