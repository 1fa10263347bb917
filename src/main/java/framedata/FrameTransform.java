package framedata;

/** The texture matrix a renderer may replace before a frame is drawn. */
public final class FrameTransform {
    public float[] matrix;

    public FrameTransform(float[] matrix) {
        this.matrix = matrix;
    }
}
