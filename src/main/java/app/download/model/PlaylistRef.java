package app.download.model;

public final class PlaylistRef extends MediaEntry {

    public int itemCount;

    public int size;

    public boolean pinned;

    public String kind;

    public String coverPath;

    public String creator;

    /**
     * Protected constructor: id is 0, and name and uri start null.
     */
    protected PlaylistRef() {
        super(0L, null, null);
    }
}
