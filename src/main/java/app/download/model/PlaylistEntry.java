package app.download.model;

public final class PlaylistEntry extends MediaEntry {

    public int itemCount;

    public boolean pinned;

    public boolean shared;

    public int order;

    /**
     * count and rank start at zero, as in the other entry types.
     */
    public int count = 0;

    public int rank = 0;

    public PlaylistEntry(long id, String name, String uri) {
        super(id, name, uri);
    }
}
