/*
 * Names which camera is in use, front or back. It carries no data.
 */
package face.types;

public enum CameraFacing {
    CAMERA_FRONT,
    CAMERA_BACK
}
