/*
 * Mutable data holder on MediaEntry adding fontType, position, needPay, progress, downloadState,
 * isHot, fontName and shopPosition; the constructor forwards id, downloadType and fileName
 * unchanged.
 */
package app.download.model;

/**
 * A row of the Font table.
 */
public final class DocumentEntry extends MediaEntry {

    public int fontType;

    public int position;

    public boolean needPay;

    public int progress;

    public int downloadState;

    public boolean isHot;

    public String fontName;

    public int shopPosition;

    public DocumentEntry(long id, String downloadType, String fileName) {
        super(id, downloadType, fileName);
    }
}
