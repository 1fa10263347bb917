// Stands in for the FaceUnity SDK's photo renderer: it draws the photo through unchanged (no effects) and calls the listener around each frame.
// Where the GLSurfaceView gets no surface (the host JVM), the stand-in is its own render thread: once the view is
// laid out it creates the surface, sizes it to the view and draws a frame each FRAME_INTERVAL_MS until the view goes.
package com.faceunity.core.renderer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.google.android.gms.internal.measurement.j3_2;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import frame.FrameData;
import frame.InputConfig;
import frame.InputData;
import frame.Texture;
import glutil.GlUtils;
import program.TextureDrawer;
import render.RenderListener;

public final class d_2 implements GLSurfaceView.Renderer {
    public final String path;
    /** Set when the owner paused the surface; it resumes it only then. */
    public boolean B;
    public GLSurfaceView C;
    public RenderListener D;
    private TextureDrawer drawer;
    private int textureId;
    private int width;
    private int height;
    private int viewWidth;
    private int viewHeight;

    public static final long FRAME_INTERVAL_MS = 33L;
    private HandlerThread renderThread;
    private Handler renderHandler;

    public d_2(GLSurfaceView view, String path, RenderListener listener) {
        this.C = view;
        this.path = path;
        this.D = listener;
        if (view != null) {
            view.setEGLContextClientVersion(2);
            view.setRenderer(this);
            view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r - l > 0 && b - t > 0 && (r - l != viewWidth || b - t != viewHeight)) {
                        startRenderThread(r - l, b - t);
                    }
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopRenderThread();
                }
            });
        }
    }

    private synchronized void startRenderThread(int width, int height) {
        if (renderThread == null) {
            renderThread = new HandlerThread("FuImageRenderThread");
            renderThread.start();
            Handler handler = new Handler(renderThread.getLooper());
            renderHandler = handler;
            handler.post(() -> onSurfaceCreated(null, null));
            handler.post(() -> onSurfaceChanged(null, width, height));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDrawFrame(null);
                    handler.postDelayed(this, FRAME_INTERVAL_MS);
                }
            });
        } else {
            renderHandler.post(() -> onSurfaceChanged(null, width, height));
        }
    }

    private synchronized void stopRenderThread() {
        if (renderThread != null) {
            renderHandler.removeCallbacksAndMessages(null);
            renderThread.quitSafely();
            renderThread = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        drawer = new TextureDrawer();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            textureId = GlUtils.loadBitmapTexture(bitmap);
            bitmap.recycle();
        }
        if (D != null) {
            D.onStart();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;
        if (D != null) {
            D.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (textureId <= 0 || drawer == null) {
            return;
        }
        float[] texMatrix = GlUtils.computeCropMatrix(1, 1, 1, 1);
        android.opengl.Matrix.scaleM(texMatrix, 0, 1f, -1f, 1f);
        android.opengl.Matrix.translateM(texMatrix, 0, 0f, -1f, 0f);
        if (D != null) {
            D.onPreFrame(new InputData(width, height, new InputConfig()));
        }
        drawer.draw(textureId, texMatrix, GlUtils.computeCropMatrix(viewWidth, viewHeight, width, height));
        if (D != null) {
            D.onFrame(new j3_2(0, new Texture(textureId, width, height), null), new FrameData(texMatrix));
            D.onUpdate();
        }
    }

    /** Frees the GL objects; runs on the GL thread. */
    public void b() {
        if (textureId > 0) {
            GlUtils.deleteTextures(new int[]{textureId});
            textureId = 0;
        }
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
        if (D != null) {
            D.onRelease();
        }
    }
}
