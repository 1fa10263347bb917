/*
 * Static helpers that copy or delete one file, with the copy handed to Kotlin's File.copyTo.
 */
package fileops;

import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;

// File copy and delete for album moves.
public final class FileOps {
    private FileOps() {
    }

    public static void copy(File source, File target) throws IOException {
        // Because overwrite is false, an existing target makes copyTo throw
        // FileAlreadyExistsException; 8192 is the buffer size in bytes.
        FilesKt.copyTo(source, target, false, 8192);
    }

    public static boolean delete(File file) {
        return file.delete();
    }
}
