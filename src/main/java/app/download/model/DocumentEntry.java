package app.download.model;

public final class DocumentEntry extends MediaEntry {

    public int pageCount;

    public int wordCount;

    public int version;

    public boolean encrypted;

    public boolean readOnly;

    public String mimeSubtype;

    /**
     * count and rank start at zero, as in the other entry types.
     */
    public int count = 0;

    public int rank = 0;

    public DocumentEntry(long id, String name, String uri) {
        super(id, name, uri);
    }
}
