// Stands in for the FaceUnity SDK's camera: instead of a device it hands the preview callback NV21 frames of a test image.
package com.faceunity.core.camera;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import face.types.CameraFacing;
import framedata.PreviewSettings;
import preview.PreviewCallback;

public final class CameraSession {
    public static final Object lock = new Object();
    public static volatile CameraSession instance;
    /** The picture the camera films; a colour gradient when null. */
    public static volatile Bitmap testImage;
    public static final long FRAME_INTERVAL_MS = 66L;

    public volatile CameraDevice device;
    /** The last frame handed out. */
    public volatile CameraInfo info;
    public Handler handler;
    public int width = 1280;
    public int height = 720;
    private HandlerThread thread;
    private PreviewCallback callback;

    public synchronized void open(PreviewSettings settings, int textureId, PreviewCallback callback) {
        if (settings != null && settings.width > 0 && settings.height > 0) {
            width = Math.max(settings.width, settings.height);
            height = Math.min(settings.width, settings.height);
        }
        this.callback = callback;
        if (thread == null) {
            thread = new HandlerThread("CameraSession");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        CameraFacing facing = settings != null && settings.facing != null ? settings.facing : CameraFacing.CAMERA_FRONT;
        // No images ever reach the SurfaceTexture made on textureId; frames go only to the
        // callback, whereas the SDK's camera streams its preview into that texture.
        device = new CameraDevice(new SurfaceTexture(textureId), facing, width, height, toNv21(width, height));
        handler.removeCallbacksAndMessages(null);
        handler.post(this::deliverFrame);
    }

    public synchronized void setSize(int width, int height) {
        this.width = Math.max(width, height);
        this.height = Math.min(width, height);
        CameraDevice current = device;
        if (current != null) {
            device = new CameraDevice(current.surfaceTexture, current.facing, this.width, this.height, toNv21(this.width, this.height));
        }
    }

    public synchronized void switchCamera() {
        CameraDevice current = device;
        if (current != null) {
            CameraFacing other = current.facing == CameraFacing.CAMERA_FRONT ? CameraFacing.CAMERA_BACK : CameraFacing.CAMERA_FRONT;
            // The new facing keeps the same picture and only changes the reported orientation,
            // where a real camera would deliver the other lens's image.
            device = new CameraDevice(current.surfaceTexture, other, width, height, current.frame);
        }
    }

    public synchronized void close() {
        CameraDevice current = device;
        device = null;
        callback = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (current != null) {
            current.surfaceTexture.release();
        }
    }

    private void deliverFrame() {
        CameraDevice current = device;
        PreviewCallback target = callback;
        if (current == null || target == null) {
            return;
        }
        // A front camera on a portrait device is mounted at 270 degrees, a back camera at 90.
        int orientation = current.facing == CameraFacing.CAMERA_FRONT ? 270 : 90;
        // Every frame reuses the one buffer made at open or setSize, so the picture never changes
        // between frames, unlike a live camera.
        info = new CameraInfo(current.frame, current.width, current.height, current.facing, orientation);
        target.onPreviewFrame(info);
        handler.postDelayed(this::deliverFrame, FRAME_INTERVAL_MS);
    }

    /** The test image scaled to the frame size, in NV21 (full-size Y plane, then interleaved V and U at quarter size). */
    static byte[] toNv21(int width, int height) {
        int[] argb = new int[width * height];
        Bitmap image = testImage;
        if (image != null) {
            Bitmap.createScaledBitmap(image, width, height, true).getPixels(argb, 0, width, 0, 0, width, height);
        } else {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    argb[y * width + x] = 0xFF000000 | ((x * 255 / width) << 16) | ((y * 255 / height) << 8) | 0x80;
                }
            }
        }
        byte[] out = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                out[y * width + x] = (byte) Math.max(0, Math.min(255, ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((y & 1) == 0 && (x & 1) == 0 && uv + 1 < out.length) {
                    out[uv++] = (byte) Math.max(0, Math.min(255, ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                    out[uv++] = (byte) Math.max(0, Math.min(255, ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                }
            }
        }
        return out;
    }
}
