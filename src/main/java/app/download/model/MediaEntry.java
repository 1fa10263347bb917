package app.download.model;

/**
 * Base of the download tables' rows: the columns every table shares, named as the columns.
 */
public abstract class MediaEntry {

    public final long id;

    public String downloadType;

    public String fileName;

    public String downloadPath;

    public boolean downloaded;

    public String localPath;

    public String groupName;

    public String thumbPath;

    public String versionCode;

    /**
     * id is fixed once constructed. Every other field stays mutable.
     */
    public MediaEntry(long id, String downloadType, String fileName) {
        this.id = id;
        this.downloadType = downloadType;
        this.fileName = fileName;
    }
}
