/*
 * Render listener and action callback for EditFragment, with one int field, mode, shared between
 * both roles. onUpdate overwrites mode with the hand, human or face count for the current
 * processor. run then shows the preview through PreviewVisibleCoroutine when mode is 0, or
 * releases the editor otherwise. onStart marks the image and input types as video and prepares the
 * player. onFrame renders a single bitmap through the fragment's pendingTask each time isRunning
 * is set.
 */
package com.faceunity.fu_ui.view;

import app.beauty.ResourceLoader;
import app.config.ResourcePaths;
import app.media.ObjectWrapper;
import app.work.AppCoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.j3_2;
import face.types.ImageVideoType;
import face.types.MediaInputType;
import face.types.ProcessorType;
import frame.FrameData;
import frame.InputData;
import frame.Texture;
import gl.MatrixUtils;
import com.fenvaro.lib.photos.editor.view.ActionCallback;
import render.RenderListener;

/**
 * Render listener for the edit screen that captures the next frame on request.
 * {@link #run()} runs the action selected by {@link #mode}.
 */
public final class VideoRecordingListener implements RenderListener, ActionCallback {

  /**
   * Set by the constructor and replaced by each onUpdate; run reads it, so after two detected
   * faces run takes the release branch.
   */
  public int mode;

  public final EditFragment owner;

  public VideoRecordingListener(EditFragment fragment, int initialMode) {
    this.mode = initialMode;
    this.owner = fragment;
  }

  /**
   * Without an explicit mode, run releases the editor until onUpdate stores a count.
   */
  public VideoRecordingListener(EditFragment fragment) {
    this.owner = fragment;
    this.mode = 1;
  }

  @Override
  public void onStart() {
    ResourceLoader loader = owner.performanceMonitor;
    ImageVideoType type = ImageVideoType.VIDEO;
    loader.getClass();
    ResourceLoader.setImageType(type);
    MediaInputType inputType = MediaInputType.VIDEO;
    owner.performanceMonitor.getClass();
    ResourceLoader.setInputType(inputType);
    owner.playerManager.prepare();
  }

  @Override
  public void onRelease() {
    kotlinx.coroutines.f0_2.p(AppCoroutineScope.scopeOf(owner),
        kotlinx.coroutines.Dispatchers.getIO(), null, new com.faceunity.fu_ui.view.LoadImageTypesCoroutine(owner, null), 2);
  }

  @Override
  public void onUpdate() {
    int newMode;
    ProcessorType processorType = owner.processorType;
    if (processorType == ProcessorType.HAND_GESTURE_PROCESSOR) {
      ResourceLoader loader = owner.performanceMonitor;
      loader.getClass();
      newMode = ResourceLoader.getHandCount();
    } else if (processorType == ProcessorType.HUMAN_PROCESSOR) {
      ResourceLoader loader = owner.performanceMonitor;
      loader.getClass();
      newMode = ResourceLoader.getHumanCount();
    } else {
      ResourceLoader loader = owner.performanceMonitor;
      loader.getClass();
      newMode = ResourceLoader.getFaceCount();
    }

    if (mode != newMode) {
      mode = newMode;
    }
  }

  @Override
  public void onFrame(j3_2 outputData, FrameData frameData) {
    Intrinsics.checkNotNullParameter(outputData, "outputData");
    float[] texMatrix = frameData.texMatrix;

    Texture texture = (Texture) outputData.b;
    if (texture != null) {
      Intrinsics.checkNotNull(texture);
      // isRunning is cleared before rendering, so each request yields only one bitmap; frames with
      // a non-positive texture id leave the request pending.
      if (texture.textureId > 0 && owner.isRunning) {
        owner.isRunning = false;
        ObjectWrapper wrapper = owner.pendingTask;
        // pendingTask must be set whenever isRunning is, or this throws.
        Intrinsics.checkNotNull(wrapper);
        int textureId = ((Texture) outputData.b).textureId;
        float[] mvpMatrix = MatrixUtils.DEFAULT_MATRIX;
        // The bitmap uses the texture's own size and the default MVP matrix, with no cropping.
        int width = ((Texture) outputData.b).width;
        int height = ((Texture) outputData.b).height;
        wrapper.renderToBitmap(textureId, texMatrix, mvpMatrix, width, height, true);
      }
    }
  }

  @Override
  public void onPreFrame(InputData frameData) {
    // Player state is refreshed only for the face processor when ResourcePaths.mode exceeds 1, the
    // same rule the preview listener applies.
    if (ResourcePaths.mode > 1 && owner.processorType == ProcessorType.FACE_PROCESSOR) {
        EditFragment.updatePlayerState(owner);
    }
  }

  @Override
  public void onSurfaceChanged(int width, int height) {
  }

  @Override
  public void run() {

    switch (mode) {
      case 0:
        kotlinx.coroutines.f0_2.p(AppCoroutineScope.scopeOf(owner), null, null, new com.faceunity.fu_ui.view.PreviewVisibleCoroutine(owner, null), 3);
        return;
      default:
        int i = EditFragment.defaultFlag;
        owner.releaseEditor(true);

    }
  }
}
