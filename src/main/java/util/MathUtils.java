package util;

/** Small number helpers of the colour wheel and the splicing layout. */
public final class MathUtils {
    private MathUtils() {
    }

    /** b - a * d / c: maps a on [0, c] to [b, b - d] (a hue to a bar position and back). */
    public static float scale(float a, float b, float c, float d) {
        return b - a * d / c;
    }

    /** d - a * b / c: the left edge of a length a * b centred (c = 2) on d. */
    public static float centeredStart(int a, float b, float c, float d) {
        return d - a * b / c;
    }
}
