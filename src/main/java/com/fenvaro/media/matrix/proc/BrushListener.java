package com.fenvaro.media.matrix.proc;

import com.fenvaro.media.matrix.proc.output.TextureDataOutput;

/** Texture output whose frames are sent on to the processor it belongs to. */
public class BrushListener extends TextureDataOutput {
    public final GpuImageProc gpuImageProc;

    public BrushListener(GpuImageProc gpuImageProc) {
        this.gpuImageProc = gpuImageProc;
    }
}
