// Stands in for ExoPlayer's DvbParser.PageComposition: region positions keyed by region id.
package app.subtitle.page;

import android.util.SparseArray;

public final class PageComposition {
    public final int timeOut;
    public final int version;
    public final int state;
    public final SparseArray regions;

    public PageComposition(int timeOut, int version, int state, SparseArray regions) {
        this.timeOut = timeOut;
        this.version = version;
        this.state = state;
        this.regions = regions;
    }
}
