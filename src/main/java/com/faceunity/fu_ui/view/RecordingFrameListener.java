/*
 * Render listener for the camera screen that acts on each output frame in two ways. While
 * fragment.isActive is set, it draws the texture into the video recorder's encoder and reports
 * elapsed recording time. When fragment.isCameraReady is set, it renders one capture through the
 * camera controller and clears the flag. Both branches use an MVP matrix cropped to the surface
 * size stored by onSurfaceChanged. Before each frame, onPreFrame switches the face-beauty mode by
 * device score, forces a fixed rotation for one device model's front camera, and drops image data
 * for the human processor.
 */
package com.faceunity.fu_ui.view;

import android.util.Log;

import app.faceunity.factory.AppComponents;
import app.beauty.ResourceLoader;
import app.config.ResourcePaths;
import app.media.ObjectWrapper;
import app.work.AppCoroutineScope;
import com.fenvaro.lib.photos.editor.view.CallbackRouter;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.j3_2;
import app.facebeauty.BeautyConfig;
import face.types.CameraFacing;
import face.types.FlipRotation;
import face.types.ProcessorType;
import frame.FrameData;
import frame.InputConfig;
import frame.InputData;
import frame.Texture;
import gl.MatrixUtils;
import record.MediaVideoEncoder;
import record.VideoRecordHelper;
import render.RenderListener;
import record.RecordListener;

/**
 * Render listener for video recording with capture support.
 * Feeds the video recorder while recording and renders a capture when one is requested.
 */
public final class RecordingFrameListener implements RenderListener {
    /**
     * The camera fragment whose recorder, capture flags, processor type and beauty config this
     * listener reads and changes.
     */
    public final CameraFragment fragment;
    /**
     * Set to true by the first onPreFrame call and never reset by this class.
     */
    public boolean frameReceived;
    public int pendingCount;
    public int frameCount;
    /**
     * Surface size comes from onSurfaceChanged; both fields stay 0 until it is first called, and
     * onFrame then passes those zeros to the crop matrix.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    public RecordingFrameListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // SurfaceDestroyCoroutine is given the IO dispatcher, while onUpdate's FrameProcessJob is
        // given none.
        kotlinx.coroutines.f0_2.p(AppCoroutineScope.scopeOf(fragment), 
                kotlinx.coroutines.Dispatchers.getIO(), null, new SurfaceDestroyCoroutine(fragment, null), 2);
    }

    @Override
    public void onUpdate() {
        kotlinx.coroutines.f0_2.p(AppCoroutineScope.scopeOf(fragment), 
                null, null, new FrameProcessJob(this, null), 3);
    }

    /**
     * Computes the cropped MVP matrix for the current surface size.
     * Feeds the video recorder while recording and renders a capture when one is requested.
     */
    @Override
    public void onFrame(j3_2 outputData, FrameData frameData) {
        Intrinsics.checkNotNullParameter(outputData, "outputData");
        float[] texMatrix = frameData.texMatrix;
        
        // A missing texture or a non-positive texture id skips the whole frame, including any
        // pending capture.
        if (outputData.b == null || ((Texture) outputData.b).textureId <= 0) {
            return;
        }
        
        Texture inputTex = (Texture) outputData.b;
        float inputAspect = inputTex.width;
        Texture outputTex = (Texture) outputData.b;
        // The crop matrix is built from the surface size and the texture's width and height, and
        // is shared by the recording and capture branches below.
        float[] mvpMatrix = MatrixUtils.changeMvpMatrixCrop(surfaceWidth, surfaceHeight, inputAspect, outputTex.height);
        Intrinsics.checkNotNullExpressionValue(mvpMatrix, "changeMvpMatrixCrop(...)");
        
        // Apply encoding for video recording
        if (fragment.isActive) {
            VideoRecordHelper recorder = fragment.videoRecorder;
            Intrinsics.checkNotNull(recorder);
            Texture texture = (Texture) outputData.b;
            Intrinsics.checkNotNull(texture);
            int textureId = texture.textureId;
            Intrinsics.checkNotNullParameter(texMatrix, "texMatrix");
            
            // Encoder access is serialized on recorder.lock. startTime is stamped by the first
            // encoded frame, so a start at 2000 and a frame at 2400 report 400 ms.
            synchronized (recorder.lock) {
                if (recorder.encoder != null) {
                    if (recorder.startTime == 0L) {
                        recorder.startTime = System.currentTimeMillis();
                    }
                    
                    // The encoder receives its own copy, so the capture branch below still gets
                    // mvpMatrix as computed.
                    float[] mvpCopy = new float[mvpMatrix.length];
                    System.arraycopy(mvpMatrix, 0, mvpCopy, 0, mvpMatrix.length);
                    MediaVideoEncoder encoder = recorder.encoder;
                    if (encoder != null) {
                        encoder.drawFrame(textureId, texMatrix, mvpCopy);
                    }
                    
                    if (!recorder.callbackDisabled) {
                        RecordListener listener = recorder.listener;
                        Long elapsed = System.currentTimeMillis() - recorder.startTime;
                        // The recorder's listener must be a CallbackRouter, or this cast throws
                        // ClassCastException.
                        CallbackRouter router = (CallbackRouter) listener;
                        switch (router.kind) {
                            case 0:
                                router.onDurationChanged(elapsed);
                                break;
                            default:
                                router.onDurationChanged(elapsed);
                                break;
                        }
                    }
                }
            }
        }
        
        // Apply capture rendering when enabled
        if (fragment.isCameraReady) {
            // Clearing the flag before rendering limits each request to a single captured frame.
            fragment.isCameraReady = false;
            
            Log.e("TAG", "recordingData: glSurfaceViewWidth=" + surfaceWidth + 
                   " glSurfaceViewHeight=" + surfaceHeight);
            Texture texture = (Texture) outputData.b;
            Intrinsics.checkNotNull(texture);
            Texture sizeTexture = (Texture) outputData.b;
            Intrinsics.checkNotNull(sizeTexture);
            Log.e("TAG", "recordingData: outputData.texture!!.width=" + texture.width + 
                   " outputData.texture!!.height=" + sizeTexture.height);
            
            ObjectWrapper cameraController = fragment.cameraController;
            Intrinsics.checkNotNull(cameraController);
            Texture outputTexture = (Texture) outputData.b;
            Intrinsics.checkNotNull(outputTexture);
            
            // The capture is rendered at the surface size rather than the texture size, using the
            // same crop matrix.
            cameraController.renderToBitmap(outputTexture.textureId, texMatrix, mvpMatrix, 
                    surfaceWidth, surfaceHeight, true);
        }
    }

    @Override
    public void onRelease() {
        // ReleaseResourcesCoroutine runs on the IO dispatcher and is not given the fragment.
        kotlinx.coroutines.f0_2.p(AppCoroutineScope.scopeOf(fragment), 
                kotlinx.coroutines.Dispatchers.getIO(), null, new ReleaseResourcesCoroutine(null), 2);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onPreFrame(InputData frameData) {
        frameReceived = true;

        // Switch the beauty mode depending on the device score
        if (ResourcePaths.mode > 1 && fragment.processorType == ProcessorType.FACE_PROCESSOR) {
            fragment.deviceInfo.getClass();
            float devicePerf = ResourceLoader.getDeviceScore();
            float perfThreshold = ResourcePaths.threshold;
            AppComponents cameraConfig = fragment.cameraConfig;

            // Example: a device score of 0.8 against a threshold of 0.5 selects mode 3 with high
            // performance on; a lower score selects mode 2 with it off. A null beauty config is
            // skipped.
            if (devicePerf >= perfThreshold) {
                BeautyConfig fuConfig = (BeautyConfig) cameraConfig.getFaceBeauty();
                // The mode is changed, and the performance flag set, only when the current mode
                // differs, so frames after the first switch leave the config alone.
                if (fuConfig != null && fuConfig.mode != 3) {
                    if (fuConfig != null) {
                        fuConfig.changeMode(3);
                    }
                    BeautyConfig config2 = (BeautyConfig) cameraConfig.getFaceBeauty();
                    if (config2 != null) {
                        config2.setHighPerformance(true);
                    }
                }
            } else {
                BeautyConfig fuConfig = (BeautyConfig) cameraConfig.getFaceBeauty();
                if (fuConfig != null && fuConfig.mode != 2) {
                    if (fuConfig != null) {
                        fuConfig.changeMode(2);
                    }
                    BeautyConfig config2 = (BeautyConfig) cameraConfig.getFaceBeauty();
                    if (config2 != null) {
                        config2.setHighPerformance(false);
                    }
                }
            }
        }

        // Handle Nexus 6P rotation compatibility
        boolean nexus6P = Intrinsics.areEqual((String) ResourcePaths.lazyConfig.getValue(), "Nexus 6P");
        InputConfig deviceInfo = frameData.config;
        // Only the front camera of the matching device model gets CCROT90_FLIPVERTICAL, applied
        // both through setRotation and through the rotation field.
        if (nexus6P && deviceInfo.cameraFacing == CameraFacing.CAMERA_FRONT) {
            FlipRotation rotation = FlipRotation.CCROT90_FLIPVERTICAL;
            deviceInfo.setRotation(rotation);
            deviceInfo.rotation = rotation;
        }

        // For the human processor, the frame's image is cleared and imageEnabled is turned off on
        // its config.
        if (fragment.processorType == ProcessorType.HUMAN_PROCESSOR) {
            frameData.image = null;
            deviceInfo.imageEnabled = false;
        }

        System.nanoTime();
    }
}
