/*
 * Mutable data holder on MediaEntry adding freeType, position, needPay, progress, downloadState
 * and isHot; the constructor forwards its three arguments unchanged.
 */
package app.download.model;

/**
 * A row of the FreeSticker table.
 */
public final class PhotoEntry extends MediaEntry {

    public int freeType;

    public int position;

    public boolean needPay;

    public int progress;

    public int downloadState;

    public boolean isHot;

    public PhotoEntry(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
