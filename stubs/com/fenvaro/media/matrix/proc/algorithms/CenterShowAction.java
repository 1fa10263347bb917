// Stand-in for the vendor image library's LUT filter (native library not available here).
package com.fenvaro.media.matrix.proc.algorithms;

/** A LUT filter; its algorithm receives the LUT frame that LutFrameLoader loads. */
public class CenterShowAction {
    public final Algorithm algorithm = new Algorithm();
}
