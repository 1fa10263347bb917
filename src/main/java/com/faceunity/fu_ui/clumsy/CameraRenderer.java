/*
 * Drives camera preview rendering on a GLSurfaceView, built on BaseFuRenderer. The constructor
 * ensures one shared CameraSession exists, selects camera input, an external OES texture and NV21
 * buffers, installs itself as the view's renderer, and creates lazy sensor helpers and a bitmap
 * callback. openCamera creates the OES texture and starts the session with a
 * CameraPreviewListener, which fills the shared frame under lock. obtainFrame hands that frame to
 * the base renderer, updateCameraTexture latches the newest camera image, and drawFrame draws
 * either the overlay or the camera texture. Before the first preview frame arrives, isReadyToDraw
 * shows a pending bitmap instead.
 */
package com.faceunity.fu_ui.clumsy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import framedata.FreeSticker;
import framedata.FrameInput;
import framedata.FrameOptions;
import framedata.FrameTransform;
import framedata.PreviewSettings;

import face.types.ImageFormat;
import face.types.InputSourceType;
import types.RotationMode;
import face.types.TextureFlag;

import app.media.ObjectWrapper;
import com.faceunity.core.camera.CameraDevice;
import com.faceunity.core.camera.CameraSession;
import com.faceunity.core.renderer.BaseFuRenderer;
import com.faceunity.fu_ui.view.RecordingFrameListener;
import kotlin.jvm.internal.Intrinsics;

import program.OesRenderer;
import program.TextureDrawer;
import resource.GlResource;
import glutil.GlUtils;
import capture.BitmapCallback;
import lazyutil.LazyUtils;
import lang.Lazy;
import lazyinit.LazyValue;

import java.util.Arrays;

public final class CameraRenderer extends BaseFuRenderer {
    public final SensorOrientationListener sensorListener;
    public final CameraSession cameraManager;
    /**
     * Wraps the BitmapCallback made by BackgroundWorkerFactory; the lazy value is read at once in
     * the constructor, so its creation is not deferred.
     */
    public final ObjectWrapper bitmapCallback;
    public final PreviewSettings previewParams;
    /**
     * Matrix used to draw the pending bitmap. It starts as a copy of identityMatrix and is
     * replaced by a flipped crop matrix on each bitmap upload.
     */
    public float[] previewMatrix;
    public final LazyValue<Sensor> callbackHolder;
    public final LazyValue<SensorManager> contextHolder;
    /**
     * Guards frame, preview size, matrices and pendingReleases, which are shared between
     * CameraPreviewListener.onPreviewFrame and obtainFrame.
     */
    public final Object lock;
    public OesRenderer frameBuffer;
    /**
     * Set by BitmapResultListener id 0 and read by isReadyToDraw while previewReady is false.
     */
    public Bitmap pendingBitmap;
    /**
     * Cleared by openCamera and set when CameraPreviewListener publishes a frame. It is volatile
     * because isReadyToDraw reads it without the lock.
     */
    public volatile boolean previewReady;
    /**
     * GL texture holding the uploaded pendingBitmap. Zero means there is none, and a positive id
     * is deleted before each new upload and in release.
     */
    public int bitmapTextureId;
    /**
     * Number of upcoming obtainFrame calls that must return the frame with its input and
     * background removed; each such call uses up one.
     */
    public int pendingReleases;

    public CameraRenderer(Context context, GLSurfaceView view, PreviewSettings previewSettings, RecordingFrameListener recordingFrameListener) {
        super(view, recordingFrameListener);
        this.previewParams = previewSettings;
        // Double-checked creation of the shared CameraSession. The outer check skips locking once
        // an instance exists, and the inner check stops two racing threads from both creating one.
        Object detailHelper = CameraSession.lock;
        if (CameraSession.instance == null) {
            synchronized (detailHelper) {
                if (CameraSession.instance == null) {
                    CameraSession.instance = new CameraSession();
                }
            }
        }
        CameraSession cameraSession = CameraSession.instance;
        if (cameraSession != null) {
            this.cameraManager = cameraSession;
            this.contextHolder = LazyUtils.lazy(new ContextHolderInitializer(context));
            this.callbackHolder = LazyUtils.lazy(new DefaultSensorProvider(this));
            this.lock = new Object();
            InputSourceType inputSourceType = InputSourceType.EXTERNAL_INPUT_TYPE_CAMERA;
            Intrinsics.checkNotNullParameter(inputSourceType, "<set-?>");
            this.inputSourceType = inputSourceType;
            TextureFlag textureFlag = TextureFlag.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE;
            Intrinsics.checkNotNullParameter(textureFlag, "<set-?>");
            this.textureFlag = textureFlag;
            ImageFormat imageFormat = ImageFormat.FU_FORMAT_NV21_BUFFER;
            Intrinsics.checkNotNullParameter(imageFormat, "<set-?>");
            this.imageFormat = imageFormat;
            // GLSurfaceView requires the client version to be set before setRenderer, so this
            // order must be kept.
            if (view != null) {
                view.setEGLContextClientVersion(GlUtils.getGlVersion(context));
            }
            if (view != null) {
                view.setRenderer(this);
            }
            if (view != null) {
                // Drawing happens only when CameraPreviewListener calls requestRender.
                view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            }
            this.sensorListener = new SensorOrientationListener(this);
            // Copied so this renderer owns its own array instead of aliasing the shared
            // identityMatrix.
            float[] copyOf = Arrays.copyOf(identityMatrix, identityMatrix.length);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.previewMatrix = copyOf;
            Lazy lazy = LazyUtils.lazy(new BackgroundWorkerFactory(this));
            this.bitmapCallback = new ObjectWrapper((BitmapCallback) lazy.getValue(), 26);
            return;
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    @Override
    public final FreeSticker obtainFrame() {
        FreeSticker freeSticker;
        synchronized (this.lock) {
            // Resets the frame last published by CameraPreviewListener. While pendingReleases is
            // positive, each call also drops the input and background. For example, a count of 2
            // yields two frames without image data, then normal frames.
            this.frame.reset();
            int count = this.pendingReleases;
            if (count > 0) {
                this.pendingReleases = count - 1;
                this.frame.input = null;
                this.frame.background = null;
            }
            freeSticker = this.frame;
        }
        return freeSticker;
    }

    @Override
    public final void release() {
        // Zeroing bitmapTextureId and nulling frameBuffer stop a second release from freeing them
        // again; the base release runs last.
        GlResource glResource = this.frameBuffer;
        if (glResource != null) {
            glResource.release();
            this.frameBuffer = null;
        }
        int textureId = this.bitmapTextureId;
        if (textureId > 0) {
            GlUtils.deleteTextures(new int[]{textureId});
            this.bitmapTextureId = 0;
        }
        super.release();
    }

    @Override
    public final void drawFrame() {
        // The overlay is drawn whenever overlayTextureId is positive and overlayEnabled is set.
        // Otherwise the camera texture is drawn only once openCamera has created a positive id,
        // and nothing is drawn before that.
        if (this.overlayTextureId <= 0 || !this.overlayEnabled) {
            if (this.cameraTextureId > 0) {
                OesRenderer oesRenderer = this.frameBuffer;
                Intrinsics.checkNotNull(oesRenderer);
                oesRenderer.draw(this.cameraTextureId, this.cameraTexMatrix, this.cameraMvpMatrix);
                return;
            }
            return;
        }
        TextureDrawer textureDrawer = this.textureDrawer;
        Intrinsics.checkNotNull(textureDrawer);
        textureDrawer.draw(this.overlayTextureId, this.overlayMatrix, this.overlayTexMatrix);
    }

    @Override
    public final void prepareFrame(FreeSticker freeSticker, FrameTransform frameTransform) {
        // Only a YUV buffer input whose options ask for a flip gets the default texture matrix and
        // CCROT0_FLIPVERTICAL, marked as applied. A null input or any other format leaves
        // frameTransform and the options untouched.
        boolean flip = true;
        FrameInput frameInput = freeSticker.input;
        if ((frameInput != null ? frameInput.format : null) != ImageFormat.FU_FORMAT_YUV_BUFFER || !freeSticker.options.needsFlip) {
            flip = false;
        }
        if (flip) {
            float[] defaultMatrix = this.defaultTexMatrix;
            float[] copyOf = Arrays.copyOf(defaultMatrix, defaultMatrix.length);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            frameTransform.matrix = copyOf;
            RotationMode rotationMode = RotationMode.CCROT0_FLIPVERTICAL;
            FrameOptions frameOptions = freeSticker.options;
            Intrinsics.checkNotNullParameter(rotationMode, "value");
            frameOptions.rotation = rotationMode;
            frameOptions.rotationApplied = true;
        }
    }

    @Override
    public final boolean isReadyToDraw() {
        // Once a preview frame is published, drawing waits until both the OES renderer and the
        // texture drawer exist.
        if (this.previewReady) {
            return (this.frameBuffer == null || this.textureDrawer == null) ? false : true;
        } else {
            // No camera frame yet: draw the pending bitmap instead
            Bitmap bitmap = this.pendingBitmap;
            if (bitmap != null) {
                int textureId = this.bitmapTextureId;
                // The previous bitmap texture is deleted before uploading, so at most one is held
                // at a time.
                if (textureId > 0) {
                    GlUtils.deleteTextures(new int[]{textureId});
                    this.bitmapTextureId = 0;
                }
                this.bitmapTextureId = GlUtils.loadBitmapTexture(bitmap);
                // previewMatrix and computeCropMatrix are the same array, so the scaleM that
                // negates Y flips previewMatrix itself. The crop fits the bitmap's width and
                // height into the view.
                float[] computeCropMatrix = GlUtils.computeCropMatrix(this.viewWidth, this.viewHeight, bitmap.getWidth(), bitmap.getHeight());
                Intrinsics.checkNotNullExpressionValue(computeCropMatrix, "changeMvpMatrixCrop(...)");
                this.previewMatrix = computeCropMatrix;
                Matrix.scaleM(computeCropMatrix, 0, 1.0f, -1.0f, 1.0f);
                if (this.bitmapTextureId > 0) {
                    // The screen is cleared and the bitmap drawn only if the upload gave a valid
                    // texture. The method returns false in either case.
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    TextureDrawer textureDrawer = this.textureDrawer;
                    if (textureDrawer != null) {
                        textureDrawer.draw(this.bitmapTextureId, identityMatrix, this.previewMatrix);
                    }
                }
            }
            return false;
        }
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        // Combines the new surface size with the stored preview size in swapped order, matching
        // CameraPreviewListener, which recomputes this matrix whenever the preview size changes.
        float[] computeCropMatrix = GlUtils.computeCropMatrix(width, height, this.previewHeight, this.previewWidth);
        Intrinsics.checkNotNullExpressionValue(computeCropMatrix, "changeMvpMatrixCrop(...)");
        this.cameraMvpMatrix = computeCropMatrix;
    }

    @Override
    public final void openCamera() {
        // The texture is created before open because the session receives its id. Clearing
        // previewReady makes the pending bitmap show again until the new session delivers a frame.
        this.cameraTextureId = GlUtils.createTexture();
        this.frameBuffer = new OesRenderer(1);
        this.previewReady = false;
        try {
            this.cameraManager.open(this.previewParams, this.cameraTextureId, new CameraPreviewListener(this));
        } catch (NullPointerException e) {
            // A NullPointerException from open is logged and swallowed. No preview frames then
            // arrive, so isReadyToDraw keeps returning false.
            Log.e("KIT_BaseFURenderer", "openCamera failed by " + e);
        }
    }

    @Override
    public final void updateCameraTexture() {
        // Latches the newest camera image into the OES texture. It does nothing when there is no
        // device or surface texture, and any exception is printed so rendering continues.
        CameraDevice cameraDevice = this.cameraManager.device;
        SurfaceTexture surfaceTexture = cameraDevice != null ? cameraDevice.surfaceTexture : null;
        if (surfaceTexture != null) {
            try {
                surfaceTexture.updateTexImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
