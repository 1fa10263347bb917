// Stands in for the FaceUnity SDK's photo renderer: it draws the photo through unchanged (no effects) and calls the listener around each frame.
// Listener calls follow the app's readers: surface created -> onRelease, GL release (surface destroyed) -> onStart.
// Where the GLSurfaceView gets no surface (the host JVM), SurfaceFrameDriver is its render thread: once the view is
// laid out it creates the surface, sizes it to the view and draws a frame each FRAME_INTERVAL_MS until the view goes.
package com.faceunity.core.renderer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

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

    public d_2(GLSurfaceView view, String path, RenderListener listener) {
        this.C = view;
        this.path = path;
        this.D = listener;
        if (view != null) {
            view.setEGLContextClientVersion(2);
            view.setRenderer(this);
            view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            new SurfaceFrameDriver("FuImageRenderThread", view, this, () -> viewWidth, () -> viewHeight, () -> true, handler -> { });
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
            D.onRelease();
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
            D.onStart();
        }
    }
}
