/*
 * Mutable record on MediaEntry with path, name, depth, cover, count and hidden fields; its
 * protected constructor fixes id at 0.
 */
package app.download.model;

public final class FolderEntry extends MediaEntry {

    public String parentPath;

    public String displayName;

    public int depth;

    public String coverPath;

    public int itemCount;

    public boolean hidden;

    protected FolderEntry() {
        super(0L, null, null);
    }
}
