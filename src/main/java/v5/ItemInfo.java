/*
 * Holder linking a playlist entry to a label, icon path, layout and sort order.
 */
package v5;

import app.download.model.PlaylistEntry;

public final class ItemInfo {
    public PlaylistEntry resource;
    public String label,iconPath;
    public CollageLayout layout;
    public int sortOrder;
}
