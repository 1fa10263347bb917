/*
 * Static file helpers that report failure by returning false instead of throwing. The copy streams
 * bytes through an 8 KB buffer, and both delete names end in File.delete.
 */
package fileutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers: copy a file, delete a file. */
public final class FileOps {

    public static boolean copy(File source, File target) {
        // Try-with-resources closes both streams even when a read or write fails; an existing
        // target is truncated.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            // Failing to open either file ends here too, not only a read or write error during the
            // copy.
            return false;
        }
    }

    public static boolean delete(File file) {
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }
}
