/*
 * Stores an item total with offset and ready flags, and turns the total into a page count for
 * items taken two per page.
 */
package media.paging.count;

import app.api.util.ApiUtils;

public abstract class PairedCountBase {
    public int totalItems;
    public int offset;
    public boolean ready;

    public PairedCountBase(int totalItems) {
        this.offset = 0;
        this.ready = false;
        this.totalItems = totalItems;
    }

    public final int computePageCount() {
        int totalItems = this.totalItems;
        double pages;
        // Odd positive totals round up: 7 gives 3.5, then 4 pages. Even totals, and negative odd
        // ones whose remainder is -1, take the other branch.
        if (totalItems % 2 == 1) {
            pages = Math.ceil(totalItems / 2.0F);
        } else {
            pages = Math.ceil(ApiUtils.quotientTimesTwoPlus(totalItems, 2, 1) / 2.0F);
        }

        return (int) pages;
    }
}
