package frame;

import face.types.CameraFacing;
import face.types.FlipRotation;

/** How one input frame is to be processed: camera facing, rotation and whether the image buffer is used. */
public class InputConfig {
    public CameraFacing cameraFacing = CameraFacing.CAMERA_FRONT;
    public FlipRotation rotation = FlipRotation.CCROT0;
    public boolean imageEnabled = true;

    public final void setRotation(FlipRotation rotation) {
        this.rotation = rotation;
    }
}
