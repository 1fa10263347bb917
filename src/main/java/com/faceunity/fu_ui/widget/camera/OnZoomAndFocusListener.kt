package com.faceunity.fu_ui.widget.camera

/** The camera's side of [CameraZoomAndFocusView]: zoom limits, pinch zoom and tap-to-focus. */
interface OnZoomAndFocusListener {
    fun zoomMax(): Float
    fun zoomMin(): Float
    fun onPinchToZoom(zoom: Float)
    fun onTapToFocus(x: Float, y: Float): Boolean
}
