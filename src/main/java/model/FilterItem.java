package model;

/** One filter of the filter list: its look-up table and how it is shown. */
public final class FilterItem {
    public int itemId;
    public String name;
    public String iconName;
    public int iconRes;
    public int lutIndex;
    public int color;
    public int colorRes;
    public boolean enabled;
    public boolean showProgress;

    public FilterItem() {
    }

    /** The plain entry that removes the filter. */
    public FilterItem(int color) {
        this.name = "ORIGIN";
        this.color = color;
        this.enabled = true;
    }
}
