/*
 * Mutable data holder on MediaEntry with many public cutout fields. They cover remote and local
 * paths and names for cover, background and thumbnail, along with position, size, scale, rotation,
 * stroke, filter and several display flags. They sit beside the usual type, position, needPay,
 * progress, downloadState and isHot fields.
 */
package app.download.model;

/**
 * A row of the CutoutStencil table.
 */
public final class VideoEntry extends MediaEntry {

    public int cutoutStencilType;

    public int position;

    public boolean needPay;

    public int progress;

    public int downloadState;

    public boolean isHot;

    public String cutoutGroupName;

    public String cutoutThumbPath;

    public String cutoutThumbHigh;

    public String cutoutCoverPath;

    public String cutoutBackgroundPath;

    public int cutoutX;

    public int cutoutY;

    public boolean isCutoutTransparent;

    public boolean isBackgroundColor;

    public String cutoutBackgroundColor;

    public int cutoutWidth;

    public int cutoutHeight;

    public int cutoutScale;

    public String cutoutFilterName;

    public int cutoutStrokePosition;

    public String cutoutCoverLocalPath;

    public String cutoutBackgroundLocalPath;

    public String cutoutCoverName;

    public String cutoutBackgroundName;

    public String cutoutThumbName;

    public String cutoutThumbLocalPath;

    public boolean isCutoutCenter;

    public int cutoutStrokeColorPosition;

    public String cutoutStrokeColor;

    public int cutoutRotate;

    public boolean isCutoutShow;

    /**
     * Only the base sets anything here, so every cutout field starts at its Java default (0, false
     * or null) until assigned after construction.
     */
    public VideoEntry(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
