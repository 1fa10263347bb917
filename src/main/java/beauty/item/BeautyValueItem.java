package beauty.item;

import beauty.range.BeautyRange;

/** One row of the skin or shape list: the setting's key, icon and name, its value and range. */
public final class BeautyValueItem {
    public final String key;
    public final int iconRes;
    public final int name;
    public double value;
    public final BeautyRange range;
    /** The range again, as the list's "changed" marker compares the value to its default. */
    public final BeautyRange config;
    public boolean showBadge;
    public int indicatorRes;

    public BeautyValueItem(String key, int iconRes, int name, double value, BeautyRange range) {
        this.key = key;
        this.iconRes = iconRes;
        this.name = name;
        this.value = value;
        this.range = range;
        this.config = range;
    }
}
