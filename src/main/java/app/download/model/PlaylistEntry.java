/*
 * Mutable data holder on MediaEntry adding posterType, position, needPay, progress, downloadState
 * and isHot; the constructor forwards its three arguments unchanged.
 */
package app.download.model;

/**
 * A row of the PosterSticker table.
 */
public final class PlaylistEntry extends MediaEntry {

    public int posterType;

    public int position;

    public boolean needPay;

    public int progress;

    public int downloadState;

    public boolean isHot;

    public PlaylistEntry(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
