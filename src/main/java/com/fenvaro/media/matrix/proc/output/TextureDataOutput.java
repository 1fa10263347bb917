/*
 * Abstract native object whose handle comes from the bridge's texture output factory, which is
 * given this instance.
 */
package com.fenvaro.media.matrix.proc.output;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

import jni.NativeObject;

public abstract class TextureDataOutput extends NativeObject {

    @Override
    public final long createNativeHandle() {
        // As with the image output, the handle is built from this instance, so each subclass
        // object gets its own native counterpart.
        return GpuImageProcNativeBridge.createTextureDataOutput(this);
    }
}
