/*
 * Render listener for the editor preview. onStart prepares the fragment's player, and onUpdate
 * keeps detectedCount in step with the hand, human or face count for the current processor type.
 * onFrame records each output texture's size. While isDialogShown is set, onFrame also draws the
 * texture into the editorController's encoder and reports elapsed recording time. onPreFrame
 * refreshes player state only for the face processor when ResourcePaths.mode is above 1.
 */
package com.faceunity.fu_ui.view;

import android.opengl.Matrix;

import app.beauty.ResourceLoader;
import app.config.ResourcePaths;
import com.fenvaro.lib.photos.editor.view.CallbackRouter;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.j3_2;
import face.types.ProcessorType;
import frame.FrameData;
import frame.InputData;
import frame.Texture;
import gl.MatrixUtils;
import render.RenderListener;
import record.RecordListener;
import record.VideoRecordHelper;

/**
 * Render listener for editor preview mode.
 * Handles rendering frames to encoder surface and updating player state.
 */
public final class PreviewFrameListener implements RenderListener {
    public final EditFragment owner;

    public PreviewFrameListener(EditFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onStart() {
        owner.playerManager.prepare();
    }

    @Override
    public void onUpdate() {
        EditFragment fragment = owner;
        ProcessorType processorType = fragment.processorType;
        ResourceLoader loader = fragment.performanceMonitor;
        int newCount;
        // Hand and human processors read their own counts; every other processor type, including
        // null, falls back to the face count.
        if (processorType == ProcessorType.HAND_GESTURE_PROCESSOR) {
            loader.getClass();
            newCount = ResourceLoader.getHandCount();
        } else if (processorType == ProcessorType.HUMAN_PROCESSOR) {
            loader.getClass();
            newCount = ResourceLoader.getHumanCount();
        } else {
            loader.getClass();
            newCount = ResourceLoader.getFaceCount();
        }
        if (fragment.detectedCount != newCount) {
            fragment.detectedCount = newCount;
        }
    }

    @Override
    public void onFrame(j3_2 outputData, FrameData frameData) {
        Intrinsics.checkNotNullParameter(outputData, "outputData");
        
        Texture texture = (Texture) outputData.b;
        if (texture == null) {
            return;
        }
        
        owner.lastHeight = texture.width;
        owner.lastWidth = texture.height;
        
        if (owner.isDialogShown) {
            VideoRecordHelper helper = owner.editorController;
            Intrinsics.checkNotNull(helper);
            int textureId = texture.textureId;
            float[] texMatrix = frameData.texMatrix;
            float[] mvpMatrix = MatrixUtils.DEFAULT_MATRIX;
            
            // Encoder access is serialized on helper.lock; a null encoder skips both drawing and
            // the duration report.
            synchronized (helper.lock) {
                if (helper.encoder != null) {
                    // startTime is stamped by the first frame actually encoded, so elapsed time
                    // counts from there: a startTime of 1000 and a frame at 1500 report 500 ms.
                    if (helper.startTime == 0L) {
                        helper.startTime = System.currentTimeMillis();
                    }
                    
                    // Matrix.rotateM modifies its array in place, so the shared DEFAULT_MATRIX is
                    // copied first.
                    float[] rotatedMvpMatrix = new float[16];
                    System.arraycopy(mvpMatrix, 0, rotatedMvpMatrix, 0, 16);
                    
                    // Rotates by the complement of videoRotation: 90 gives 270, 270 gives 90, and
                    // 180 stays 180. Any other value, such as 0, leaves the copy unrotated.
                    switch (helper.videoRotation) {
                        case 90:
                            Matrix.rotateM(rotatedMvpMatrix, 0, 270.0f, 0.0f, 0.0f, 1.0f);
                            break;
                        case 180:
                            Matrix.rotateM(rotatedMvpMatrix, 0, 180.0f, 0.0f, 0.0f, 1.0f);
                            break;
                        case 270:
                            Matrix.rotateM(rotatedMvpMatrix, 0, 90.0f, 0.0f, 0.0f, 1.0f);
                            break;
                    }
                    
                    helper.encoder.drawFrame(textureId, texMatrix, rotatedMvpMatrix);
                    
                    // With callbackDisabled set, frames are still encoded but no duration is
                    // reported.
                    if (!helper.callbackDisabled) {
                        RecordListener listener = helper.listener;
                        Long elapsed = System.currentTimeMillis() - helper.startTime;
                        // The helper's listener must be a CallbackRouter, or this cast throws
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
    }

    @Override
    public void onRelease() {
        // No release handling needed
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onPreFrame(InputData frameData) {
        // Update player state when using the face processor
        if (ResourcePaths.mode > 1 && owner.processorType == ProcessorType.FACE_PROCESSOR) {
            EditFragment.updatePlayerState(owner);
        }
    }
}
