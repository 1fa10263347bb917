/*
 * Mutable data holder on MediaEntry adding storeImg, needPay, splicingType, position, bgColor and
 * enName; the constructor forwards its three arguments unchanged.
 */
package app.download.model;

/**
 * A row of the SplicingGroup table.
 */
public final class PlaylistRef extends MediaEntry {

    public String storeImg;

    public boolean needPay;

    public int splicingType;

    public int position;

    public String bgColor;

    public String enName;

    public PlaylistRef(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
