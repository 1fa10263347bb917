package mediatype;

/** A media file type code (MediaFile numbering) and its MIME type. */
public final class FileTypeInfo {
    public final int fileType;
    public final String mimeType;

    public FileTypeInfo(int fileType, String mimeType) {
        this.fileType = fileType;
        this.mimeType = mimeType;
    }
}
