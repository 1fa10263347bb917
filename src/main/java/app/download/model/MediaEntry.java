package app.download.model;

/**
 * Base model with an id, a name and a uri.
 */
public abstract class MediaEntry {

    public final long id;

    public final String name;

    public String uri;

    public String mimeType;

    public String path;

    public String thumbPath;

    public String album;

    public String description;

    public boolean selected;

    /**
     * id and name are fixed once constructed. uri and every other field stay mutable.
     */
    public MediaEntry(long id, String name, String uri) {
        this.id = id;
        this.name = name;
        this.uri = uri;
    }
}
