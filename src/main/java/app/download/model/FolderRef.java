/*
 * Mutable data holder on MediaEntry adding storeImg, needPay, posterType, position, bgColor and
 * enName; the constructor forwards its three arguments unchanged.
 */
package app.download.model;

/**
 * A row of the PosterGroup table.
 */
public final class FolderRef extends MediaEntry {

    public String storeImg;

    public boolean needPay;

    public int posterType;

    public int position;

    public String bgColor;

    public String enName;

    public FolderRef(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
