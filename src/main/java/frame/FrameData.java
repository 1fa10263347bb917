/*
 * Carries one frame's texture matrix; the constructor keeps the array it is given rather than a
 * copy.
 */
package frame;

public final class FrameData {
    public final float[] texMatrix;

    public FrameData(float[] texMatrix) {
        this.texMatrix = texMatrix;
    }
}
