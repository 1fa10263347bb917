/*
 * Abstract native object whose handle is created by the image-processing bridge, which is given
 * this instance.
 */
package com.fenvaro.media.matrix.proc.output;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

import jni.NativeObject;

public abstract class ImageDataOutput extends NativeObject {

    @Override
    public final long createNativeHandle() {
        // The bridge receives this object itself, so native code can link the handle back to this
        // Java instance.
        return GpuImageProcNativeBridge.createImageDataOutput(this);
    }
}
