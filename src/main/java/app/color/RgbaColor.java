package app.color;

/** A colour as red, green, blue and alpha on 0..255. */
public final class RgbaColor {
    public final double red;
    public final double green;
    public final double blue;
    public final double alpha;

    public RgbaColor(double red, double green, double blue, double alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** The colour as the SDK takes it: {r, g, b, a} on 0..1. */
    public final double[] a() {
        return new double[]{red / 255.0, green / 255.0, blue / 255.0, alpha / 255.0};
    }
}
