package framedata;

import face.types.InputSourceType;
import frame.InputConfig;
import types.RotationMode;

/** Processing options of one camera frame: source, orientations and the rotation applied to input and output. */
public final class FrameOptions extends InputConfig {
    public InputSourceType inputSourceType = InputSourceType.EXTERNAL_INPUT_TYPE_CAMERA;
    public int orientation;
    public int deviceRotation;
    public boolean needsFlip;
    public RotationMode rotation = RotationMode.CCROT0;
    public RotationMode outputRotation = RotationMode.CCROT0;
    public boolean rotationApplied;

    public final void applyRotation(RotationMode rotation) {
        this.rotation = rotation;
        this.rotationApplied = true;
    }
}
