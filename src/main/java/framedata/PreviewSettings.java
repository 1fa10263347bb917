package framedata;

import face.types.CameraFacing;

/** The camera preview wanted: facing and size. */
public final class PreviewSettings {
    public CameraFacing facing = CameraFacing.CAMERA_FRONT;
    public int width = 1280;
    public int height = 720;
}
