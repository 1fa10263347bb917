package model;

import java.util.ArrayList;

/** A category of the filter list. */
public final class FilterGroup {
    public int titleRes;
    public int nameRes;
    public int iconRes;
    public int color;
    public int colorRes;
    public ArrayList<FilterItem> items = new ArrayList<>();
}
