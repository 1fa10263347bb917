/*
 * Mutable data holder on MediaEntry adding type, position, needPay, progress, downloadState,
 * isHot, group name, thumbHigh, width and height; the constructor forwards id, downloadType and
 * fileName unchanged.
 */
package app.download.model;

/**
 * A row of the CutoutBackground table.
 */
public final class ImageEntry extends MediaEntry {

    public int cutoutBackgroundType;

    public int position;

    public boolean needPay;

    public int progress;

    public int downloadState;

    public boolean isHot;

    public String cutoutGroupName;

    public String thumbHigh;

    public int width;

    public int height;

    public ImageEntry(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
