// Stands in for the camera device the FaceUnity SDK opens: it holds the preview texture and the picture it films.
package com.faceunity.core.camera;

import android.graphics.SurfaceTexture;

import face.types.CameraFacing;

public final class CameraDevice {
    public final SurfaceTexture surfaceTexture;
    public final CameraFacing facing;
    public final int width;
    public final int height;
    public final byte[] frame;

    public CameraDevice(SurfaceTexture surfaceTexture, CameraFacing facing, int width, int height, byte[] frame) {
        this.surfaceTexture = surfaceTexture;
        this.facing = facing;
        this.width = width;
        this.height = height;
        this.frame = frame;
    }
}
