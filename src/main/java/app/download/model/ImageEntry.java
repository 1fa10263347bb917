package app.download.model;

public final class ImageEntry extends MediaEntry {

    public int width;

    public int height;

    public int orientation;

    public boolean favorite;

    public boolean locked;

    public String label;

    public String note;

    public int rotation;

    /**
     * count and rank are set to zero explicitly, the same value Java gives the other int fields.
     */
    public int count = 0;

    public int rank = 0;

    public ImageEntry(long id, String name, String uri) {
        super(id, name, uri);
    }
}
