/*
 * Empty interface with no members; it only marks implementing types.
 */
package com.faceunity.fu_ui.widget.camera;

public interface CameraActionMarker {
}
