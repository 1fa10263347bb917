/*
 * Mutable data holder on MediaEntry adding splicingType, position, needPay, progress,
 * downloadState, isHot and isSvg; the constructor forwards its three arguments unchanged.
 */
package app.download.model;

/**
 * A row of the SplicingSticker table.
 */
public final class ShareEntry extends MediaEntry {

    public int splicingType;

    public int position;

    public boolean needPay;

    public int progress;

    public int downloadState;

    public boolean isHot;

    public boolean isSvg;

    public ShareEntry(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
