package app.download.model;

public final class ShareEntry extends MediaEntry {

    public int expireDays;

    public boolean passwordProtected;

    public int shareCount;

    public boolean expired;

    public boolean isPublic;

    /**
     * count and rank start at zero, as in the other entry types.
     */
    public int count = 0;

    public int rank = 0;

    public ShareEntry(long id, String name, String uri) {
        super(id, name, uri);
    }
}
