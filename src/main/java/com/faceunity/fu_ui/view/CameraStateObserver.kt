package com.faceunity.fu_ui.view

/** Observer of the camera screen's state, kept by the fragment. */
class CameraStateObserver(val fragment: CameraFragment)
