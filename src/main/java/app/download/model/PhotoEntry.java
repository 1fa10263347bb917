package app.download.model;

public final class PhotoEntry extends MediaEntry {

    public int width;

    public int height;

    public boolean favorite;

    public boolean hidden;

    /**
     * count and rank start at zero, as in the other entry types.
     */
    public int count = 0;

    public int rank = 0;

    public PhotoEntry(long id, String name, String uri) {
        super(id, name, uri);
    }
}
