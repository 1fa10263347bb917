// Stand-in for the FaceUnity kit's media file types (render SDK not available here): the type of a path by its extension.
package media;

import mediatype.FileTypeInfo;
import mediatype.MediaFileType;

public final class MediaFile {
    public static FileTypeInfo getFileType(String path) {
        if (path == null) return null;
        int dot = path.lastIndexOf('.');
        return dot < 0 ? null : MediaFileType.fileTypeMap.get(path.substring(dot + 1).toUpperCase());
    }
}
