/*
 * Non-final MediaEntry subclass adding mutable type, long position, click time, click count and
 * isSvg fields; the constructor just forwards to the base.
 */
package app.download.model;

/**
 * A row of the Sticker table.
 */
public  class CacheEntry extends MediaEntry {

    public int type;

    public long position;

    public long lastClickTime;

    public long clickCount;

    public boolean isSvg;

    public CacheEntry(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
