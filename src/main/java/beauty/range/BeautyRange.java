package beauty.range;

/** The default value of one beauty setting and the range it moves in. */
public final class BeautyRange {
    public final double defaultValue;
    public final double minValue;
    public final double maxValue;

    public BeautyRange(double defaultValue, double minValue, double maxValue) {
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
