package com.faceunity.fu_ui.widget.camera;

/** Entry point of the view-model component for the camera widgets. */
public interface CameraWidgetEntryPoint {
}
