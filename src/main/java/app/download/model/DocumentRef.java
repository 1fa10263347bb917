package app.download.model;

public final class DocumentRef extends MediaEntry {

    public int pages;

    public int size;

    public String author;

    public String summary;

    public String format;

    public boolean starred;

    /**
     * Protected constructor: id is 0, and name and uri start null.
     */
    protected DocumentRef() {
        super(0L, null, null);
    }
}
