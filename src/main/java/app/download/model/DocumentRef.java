/*
 * Mutable data holder on MediaEntry adding storeImg, needPay, freeType, position, bgColor and
 * enName; the constructor forwards its three arguments to the base.
 */
package app.download.model;

/**
 * A row of the FreeGroup table.
 */
public final class DocumentRef extends MediaEntry {

    public String storeImg;

    public boolean needPay;

    public int freeType;

    public int position;

    public String bgColor;

    public String enName;

    public DocumentRef(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
