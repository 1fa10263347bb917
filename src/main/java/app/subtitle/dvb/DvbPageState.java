/*
 * Holds one page's decoding state: the page and ancillary page ids, the latest composition, the
 * display window and tables keyed by id. The decoder keeps regions in regionsById, colour tables
 * in objectsById and pixel objects in depthsById, and the Other tables take the ancillary page's
 * entries.
 */
package app.subtitle.dvb;

import android.util.SparseArray;

import app.subtitle.page.PageComposition;

import app.host.SubtitleHost;

public final class DvbPageState {
    public int ancillaryPageId;
    public Cloneable depthsById;
    public Cloneable depthsOtherById;
    public Object displayWindow;
    public final Object regionsById;
    public Cloneable objectsById = null;
    public Cloneable objectsOtherById;
    public int pageId = 0;
    public PageComposition pageComposition = null;

    public DvbPageState(SubtitleHost subtitleHost) {
        // Minus one means no ancillary page; this constructor leaves every table except
        // regionsById null.
        this.ancillaryPageId = -1;
        this.depthsById = null;
        this.objectsOtherById = null;
        this.depthsOtherById = null;
        this.displayWindow = null;
        this.regionsById = subtitleHost;
    }

    public DvbPageState(int pageId, int ancillaryPageId) {
        this.ancillaryPageId = -1;
        this.depthsById = null;
        this.objectsOtherById = null;
        this.depthsOtherById = null;
        this.displayWindow = null;
        this.pageId = pageId;
        this.ancillaryPageId = ancillaryPageId;
        this.regionsById = new SparseArray();
        this.objectsById = new SparseArray();
        this.depthsById = new SparseArray();
        this.objectsOtherById = new SparseArray();
        this.depthsOtherById = new SparseArray();
    }
}
