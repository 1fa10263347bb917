package app.download.model;

public final class FolderRef extends MediaEntry {

    public int itemCount;

    public int depth;

    public String parentPath;

    public String coverPath;

    public String displayName;

    public boolean hidden;

    /**
     * Protected constructor: id is 0, and name and uri start null.
     */
    protected FolderRef() {
        super(0L, null, null);
    }
}
