package beauty.range;

/** One beauty setting: its default, the value that means "no effect" (clear), and its maximum. */
public final class BeautyRange {
    public final double defaultValue;
    public final double offValue;
    public final double maxValue;

    public BeautyRange(double defaultValue, double offValue, double maxValue) {
        this.defaultValue = defaultValue;
        this.offValue = offValue;
        this.maxValue = maxValue;
    }
}
