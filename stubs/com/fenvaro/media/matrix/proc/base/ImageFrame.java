// Stand-in for the vendor image library's image frame (native library not available here).
package com.fenvaro.media.matrix.proc.base;

/** Wraps the handle of a frame made by GpuImageProcNativeBridge. */
public class ImageFrame {
    public final long handle;

    public ImageFrame(long handle) {
        this.handle = handle;
    }
}
