/*
 * Picks between CAMERA1 and CAMERA2, with no code attached to either.
 */
package face.types;

public enum CameraSource {
    CAMERA1,
    CAMERA2
}
