/*
 * Mutable data holder on MediaEntry adding storeImg, needPay, type, long position, bgColor,
 * enName, downloadTime, shopPosition, displayImg, modelImg and stickerSize; the constructor only
 * forwards to the base.
 */
package app.download.model;

/**
 * A row of the StickerGroup table.
 */
public final class TrashEntry extends MediaEntry {

    public String storeImg;

    public boolean needPay;

    public int type;

    public long position;

    public String bgColor;

    public String enName;

    public long downloadTime;

    public int shopPosition;

    public String displayImg;

    public String modelImg;

    public int stickerSize;

    public TrashEntry(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
