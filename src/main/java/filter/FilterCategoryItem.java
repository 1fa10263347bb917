package filter;

import range.IndexRange;

/** A filter category tab: its title and the positions of its filters in the filter list. */
public final class FilterCategoryItem {
    public final int titleId;
    public final IndexRange range;

    public FilterCategoryItem(int titleId, IndexRange range) {
        this.titleId = titleId;
        this.range = range;
    }
}
