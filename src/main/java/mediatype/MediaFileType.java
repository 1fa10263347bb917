/*
 * Static lookup from an upper-case file extension to its media file type code and MIME type,
 * filled once by the static initializer. Keys are upper case only, so a lower-case extension finds
 * nothing; aliases such as JPG and JPEG or 3GP and 3GPP share one code.
 */
package mediatype;

import java.util.HashMap;

/** File types by upper-case extension, numbered as Android's MediaFile (videos 21 to 26, images 31 to 36). */
public final class MediaFileType {
    public static final HashMap<String, FileTypeInfo> fileTypeMap = new HashMap<>();

    static {
        add("MP4", 21, "video/mp4");
        add("M4V", 22, "video/mp4");
        add("3GP", 23, "video/3gpp");
        add("3GPP", 23, "video/3gpp");
        add("3G2", 24, "video/3gpp2");
        add("3GPP2", 24, "video/3gpp2");
        add("WMV", 25, "video/x-ms-wmv");
        add("ASF", 26, "video/x-ms-asf");
        add("JPG", 31, "image/jpeg");
        add("JPEG", 31, "image/jpeg");
        add("GIF", 32, "image/gif");
        add("PNG", 33, "image/png");
        add("BMP", 34, "image/x-ms-bmp");
        add("WBMP", 35, "image/vnd.wap.wbmp");
        add("WEBP", 36, "image/webp");
    }

    private MediaFileType() {
    }

    /**
     * HashMap.put means a repeated extension would replace the earlier entry.
     */
    private static void add(String extension, int fileType, String mimeType) {
        fileTypeMap.put(extension, new FileTypeInfo(fileType, mimeType));
    }
}
