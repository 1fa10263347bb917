package app.download.model;

public final class TrashEntry extends MediaEntry {

    public long deletedAt;

    public long expiresAt;

    public String deletedBy;

    public String originalPath;

    public String reason;

    public boolean restorable;

    /**
     * restoreCount starts at zero and purged at false. Every other field keeps its Java default
     * until it is set.
     */
    public int restoreCount = 0;

    public int originalIndex;

    public boolean purged = false;

    public int retention;

    public String owner;

    public String storage;

    public TrashEntry(long id, String name, String uri) {
        super(id, name, uri);
    }
}
