/*
 * Mutable data holder on MediaEntry adding mosaicType, position, needPay, progress, downloadState,
 * isHot, mosaicHeightThumb and mosaicId; the constructor forwards id, type and name.
 */
package app.download.model;

/**
 * A row of the Mosaic table.
 */
public final class GifEntry extends MediaEntry {

    public int mosaicType;

    public int position;

    public boolean needPay;

    public int progress;

    public int downloadState;

    public boolean isHot;

    public String mosaicHeightThumb;

    public int mosaicId;

    public GifEntry(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
