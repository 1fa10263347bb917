// Stands in for the FaceUnity SDK's camera preview frame: one NV21 buffer with its size, facing and sensor orientation.
package com.faceunity.core.camera;

import face.types.CameraFacing;

public final class CameraInfo {
    public final byte[] data;
    public final int width;
    public final int height;
    public final CameraFacing facing;
    public final int orientation;

    public CameraInfo(byte[] data, int width, int height, CameraFacing facing, int orientation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.facing = facing;
        this.orientation = orientation;
    }
}
