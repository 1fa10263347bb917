package cropview;

/** Crop frame ratios; a value of 0 leaves the frame free, a negative one keeps the image's own ratio. */
public enum RatioType {
    Free(0f), Origin(-1f), Ratio11(1f), Ratio12(1f / 2f), Ratio21(2f), Ratio23(2f / 3f), Ratio32(3f / 2f),
    Ratio34(3f / 4f), Ratio43(4f / 3f), Ratio916(9f / 16f), Ratio169(16f / 9f);

    /** Width over height. */
    public final float value;

    RatioType(float value) {
        this.value = value;
    }
}
