/*
 * Holds one camera filter's key, its adjustable level and its display resources, plus a
 * BeautyRange built once from the key.
 */
package app.filter;

/** One camera filter: its key and level, icon, name, label background, label colour and category position. */
public final class FilterBean {
    public final String key;
    /**
     * The only mutable field; changing it does not touch range.
     */
    public double intensity;
    public final int drawableIconId;
    public final int nameId;
    public final int drawableLabelId;
    public final int colorId;
    public final int categoryIndex;
    public final beauty.range.BeautyRange range;

    public FilterBean(String key, double intensity, int drawableIconId, int nameId, int drawableLabelId, int colorId, int categoryIndex) {
        this.key = key;
        this.intensity = intensity;
        this.drawableIconId = drawableIconId;
        this.nameId = nameId;
        this.drawableLabelId = drawableLabelId;
        this.colorId = colorId;
        this.categoryIndex = categoryIndex;
        // The "origin" key gets 0.0 as the first BeautyRange argument and any other key gets 0.4.
        // Because equals is called on the literal, a null key takes the 0.4 branch.
        this.range = new beauty.range.BeautyRange("origin".equals(key) ? 0.0D : 0.4D, 0.0D, 1.0D);
    }
}
