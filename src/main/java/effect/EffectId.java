package effect;

/** The image effects an edit can apply; the id is what saved edits carry. */
public enum EffectId {
    ORIGINAL(0), BRIGHTNESS(1), CONTRAST(2), SATURATION(3), EXPOSURE(4), HIGHLIGHTS(5), SHADOWS(6),
    TEMPERATURE(7), TINT(8), HUE(9), SHARPEN(10), VIGNETTE(11), GRAIN(12), CURVES(13), LUT(14),
    SKETCH(15), FOGGED(16), MOSAIC(17);

    private final int id;

    EffectId(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
