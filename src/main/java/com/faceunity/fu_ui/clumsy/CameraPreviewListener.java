/*
 * Turns each camera preview callback into the frame that CameraRenderer renders. Under the
 * renderer's lock it stores the preview size and rebuilds the camera crop matrix when that size
 * changes. It then copies facing and size into the shared PreviewSettings and builds a new
 * FreeSticker from the raw preview bytes and the camera OES texture. It sets the input source,
 * orientation, device rotation and facing on the frame's options, and picks the texture matrix and
 * output rotation by facing. The frame and previewReady are published before the lock is released,
 * and a render is requested after it.
 */
package com.faceunity.fu_ui.clumsy;

import android.opengl.GLSurfaceView;

import framedata.BgPropEvent;
import framedata.FreeSticker;
import framedata.FrameInput;
import framedata.FrameOptions;
import framedata.PreviewSettings;

import face.types.CameraFacing;
import face.types.InputSourceType;
import types.RotationMode;

import com.faceunity.core.camera.CameraInfo;
import kotlin.jvm.internal.Intrinsics;

import preview.PreviewCallback;
import glutil.GlUtils;

public final class CameraPreviewListener implements PreviewCallback {
    public final CameraRenderer renderer;

    public CameraPreviewListener(CameraRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onPreviewFrame(CameraInfo previewData) {
        Intrinsics.checkNotNullParameter(previewData, "previewData");
        CameraRenderer cameraRenderer = this.renderer;
        synchronized (cameraRenderer.lock) {
            // The crop matrix is rebuilt only when the width or height differs from the last
            // stored values, so frames of a steady size skip the matrix work.
            if (cameraRenderer.previewWidth != previewData.width || cameraRenderer.previewHeight != previewData.height) {
                cameraRenderer.previewWidth = previewData.width;
                cameraRenderer.previewHeight = previewData.height;
                // Height and width go in swapped order, the same order onSurfaceChanged uses, so
                // both paths give the same matrix for the same view size.
                float[] computeCropMatrix = GlUtils.computeCropMatrix(cameraRenderer.viewWidth, cameraRenderer.viewHeight, cameraRenderer.previewHeight, cameraRenderer.previewWidth);
                Intrinsics.checkNotNullExpressionValue(computeCropMatrix, "changeMvpMatrixCrop(...)");
                cameraRenderer.cameraMvpMatrix = computeCropMatrix;
                Intrinsics.checkNotNullExpressionValue(GlUtils.computeCropMatrix(90.0f, 160.0f, cameraRenderer.previewHeight, cameraRenderer.previewWidth), "changeMvpMatrixCrop(...)");
            }
            PreviewSettings previewSettings = cameraRenderer.previewParams;
            previewSettings.facing = previewData.facing;
            previewSettings.height = previewData.height;
            previewSettings.width = previewData.width;
            // A fresh frame object is built for each callback; obtainFrame later resets this same
            // object and hands it to the render thread.
            FreeSticker frame = new FreeSticker(cameraRenderer.previewWidth, cameraRenderer.previewHeight);
            frame.input = new FrameInput(cameraRenderer.imageFormat, previewData.data, 12);
            frame.background = new BgPropEvent(cameraRenderer.textureFlag, cameraRenderer.cameraTextureId);
            FrameOptions frameOptions = frame.options;
            InputSourceType inputSourceType = cameraRenderer.inputSourceType;
            Intrinsics.checkNotNullParameter(inputSourceType, "<set-?>");
            frameOptions.inputSourceType = inputSourceType;
            frameOptions.orientation = previewData.orientation;
            frameOptions.deviceRotation = cameraRenderer.deviceRotation;
            CameraFacing cameraFacing = previewData.facing;
            Intrinsics.checkNotNullParameter(cameraFacing, "<set-?>");
            frameOptions.cameraFacing = cameraFacing;
            if (cameraFacing == CameraFacing.CAMERA_FRONT) {
                // The matrix is copied rather than shared, so later in-place changes to
                // cameraTexMatrix cannot alter frontTexMatrix or backTexMatrix.
                float[] source = cameraRenderer.frontTexMatrix;
                float[] copy = new float[source.length];
                System.arraycopy(source, 0, copy, 0, source.length);
                cameraRenderer.cameraTexMatrix = copy;
                // The front camera uses CCROT90_FLIPHORIZONTAL and the back camera CCROT270; each
                // is applied to the options and also stored as outputRotation.
                RotationMode rotationMode = RotationMode.CCROT90_FLIPHORIZONTAL;
                frameOptions.applyRotation(rotationMode);
                frameOptions.outputRotation = rotationMode;
            } else {
                float[] source = cameraRenderer.backTexMatrix;
                float[] copy = new float[source.length];
                System.arraycopy(source, 0, copy, 0, source.length);
                cameraRenderer.cameraTexMatrix = copy;
                RotationMode rotationMode = RotationMode.CCROT270;
                frameOptions.applyRotation(rotationMode);
                frameOptions.outputRotation = rotationMode;
            }
            // Both writes happen inside the lock, so obtainFrame, which takes the same lock, never
            // sees previewReady set without this frame. The volatile flag also lets isReadyToDraw
            // read it without locking.
            cameraRenderer.frame = frame;
            cameraRenderer.previewReady = true;
        }
        // requestRender runs after the lock is released so the render thread is not blocked in
        // obtainFrame; if the view is null, no redraw is requested.
        GLSurfaceView gLSurfaceView = this.renderer.glSurfaceView;
        if (gLSurfaceView != null) {
            gLSurfaceView.requestRender();
        }
    }
}
