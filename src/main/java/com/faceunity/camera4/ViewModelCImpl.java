/*
 * View-model-level component object that implements the camera widget entry points and holds only
 * the singleton component it was created with.
 */
package com.faceunity.camera4;

import com.faceunity.fu_ui.widget.camera.CameraActionMarker;
import com.faceunity.fu_ui.widget.camera.CameraWidgetEntryPoint;

import generated.ComponentMarker;
import widget.WidgetEntryPoint;

public final class ViewModelCImpl implements CameraWidgetEntryPoint, CameraActionMarker, WidgetEntryPoint, ComponentMarker{
  public final SingletonCImpl singletonCImpl;

  public ViewModelCImpl(SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }
}
