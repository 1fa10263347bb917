// Stand-in for the vendor image library's processor parameters (native library not available here).
package com.fenvaro.media.matrix.proc;

import jni.NativeObject;

/** What a GpuImageProc is created with: shared GL context, name, output and modes. */
public class GpuImageProcParams {
    public final long glContext;
    public final String name;
    public final NativeObject dataOutput;
    public final boolean isStreamMode;
    public final boolean enableGlContext;

    public GpuImageProcParams(long glContext, String name, NativeObject dataOutput, boolean isStreamMode,
            boolean enableGlContext) {
        this.glContext = glContext;
        this.name = name;
        this.dataOutput = dataOutput;
        this.isStreamMode = isStreamMode;
        this.enableGlContext = enableGlContext;
    }
}
