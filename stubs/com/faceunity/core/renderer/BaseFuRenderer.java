// Stands in for the FaceUnity SDK's GL renderer base: it runs the frame loop and hands each frame through unchanged
// (no face tracking or effects), calling the render listener before and after as the SDK does.
// Where the GLSurfaceView gets no surface (the host JVM), SurfaceFrameDriver is its render thread: once the view is
// laid out it creates the surface, sizes it to the view and draws a frame each FRAME_INTERVAL_MS until the view goes.
package com.faceunity.core.renderer;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.internal.measurement.j3_2;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import face.types.ImageFormat;
import face.types.InputSourceType;
import face.types.TextureFlag;
import frame.FrameData;
import frame.Texture;
import framedata.FrameTransform;
import framedata.FreeSticker;
import program.TextureDrawer;
import render.RenderListener;

public abstract class BaseFuRenderer implements GLSurfaceView.Renderer {
    public static final float[] identityMatrix = identity();

    public GLSurfaceView glSurfaceView;
    public final RenderListener renderListener;
    public Handler workHandler;
    public View previewView;
    /** Set when the surface was paused by the owner and must be resumed with it. */
    public boolean surfacePaused;
    public volatile boolean released;

    public FreeSticker frame = new FreeSticker(0, 0);
    public InputSourceType inputSourceType = InputSourceType.EXTERNAL_INPUT_TYPE_CAMERA;
    public TextureFlag textureFlag = TextureFlag.FU_ADM_FLAG_COMMON_TEXTURE;
    public ImageFormat imageFormat = ImageFormat.FU_FORMAT_NV21_BUFFER;
    public TextureDrawer textureDrawer;
    public int viewWidth;
    public int viewHeight;
    public int previewWidth;
    public int previewHeight;
    public int deviceRotation = 90;
    public int cameraTextureId;
    public float[] cameraTexMatrix = identity();
    public float[] cameraMvpMatrix = identity();
    public final float[] defaultTexMatrix = identity();
    public final float[] frontTexMatrix = identity();
    public final float[] backTexMatrix = identity();
    public int overlayTextureId;
    public boolean overlayEnabled;
    public float[] overlayMatrix = identity();
    public float[] overlayTexMatrix = identity();

    protected BaseFuRenderer(GLSurfaceView view, RenderListener listener) {
        this.glSurfaceView = view;
        this.renderListener = listener;
        if (view != null) {
            new SurfaceFrameDriver("FuRenderThread", view, this, () -> viewWidth, () -> viewHeight, () -> !released, handler -> workHandler = handler);
        }
    }

    public abstract FreeSticker obtainFrame();

    public abstract void drawFrame();

    public abstract void prepareFrame(FreeSticker frame, FrameTransform transform);

    public abstract boolean isReadyToDraw();

    public abstract void openCamera();

    public abstract void updateCameraTexture();

    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        released = false;
        textureDrawer = new TextureDrawer();
        openCamera();
        // The camera's listener takes the SDK's surface-created call as onRelease (it loads the AI
        // processors) and surface-destroy as onStart (it releases the kit, logged "onSurfaceDestroy").
        if (renderListener != null) {
            renderListener.onRelease();
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;
        onSurfaceChanged(width, height);
        if (renderListener != null) {
            renderListener.onSurfaceChanged(width, height);
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        if (released) {
            return;
        }
        updateCameraTexture();
        if (!isReadyToDraw()) {
            return;
        }
        FreeSticker input = obtainFrame();
        FrameTransform transform = new FrameTransform(cameraTexMatrix);
        prepareFrame(input, transform);
        if (renderListener != null) {
            renderListener.onPreFrame(input);
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        drawFrame();
        if (renderListener != null) {
            Texture output = new Texture(cameraTextureId, previewHeight, previewWidth);
            renderListener.onFrame(new j3_2(0, output, null), new FrameData(transform.matrix));
            renderListener.onUpdate();
        }
    }

    public void release() {
        if (textureDrawer != null) {
            textureDrawer.release();
            textureDrawer = null;
        }
    }

    /** Frees the GL objects on the GL thread and tells the listener. */
    public final void releaseFURender() {
        released = true;
        release();
        if (renderListener != null) {
            renderListener.onStart();
        }
    }

    private static float[] identity() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }
}
