package app.download.model;

/**
 * Unlike the other entry types this class is not final, and its constructor is protected, so it
 * can be subclassed.
 */
public class CacheEntry extends MediaEntry {

    public long size;

    public int version;

    public boolean dirty;

    public long timestamp;

    public long expiry;

    protected CacheEntry() {
        super(0L, null, null);
    }
}
