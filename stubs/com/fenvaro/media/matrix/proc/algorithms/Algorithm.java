// Stand-in for the vendor image library's algorithm handle (native library not available here).
package com.fenvaro.media.matrix.proc.algorithms;

/** A processing step added to a GpuImageProc; cleared when the native side releases it. */
public class Algorithm {
    public long nativeHandle;
    public boolean isValid = true;
}
