/*
 * Tells whether input comes from the camera, an image or a video. It uses ordinals only.
 */
package face.types;

public enum InputSourceType {
    EXTERNAL_INPUT_TYPE_CAMERA,
    EXTERNAL_INPUT_TYPE_IMAGE,
    EXTERNAL_INPUT_TYPE_VIDEO
}
