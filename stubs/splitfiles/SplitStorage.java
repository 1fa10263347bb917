// Stands in for Play Core's SplitCompat file storage (files/splitcompat, verified and unverified splits).
package splitfiles;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class SplitStorage {
    private final File baseDir;

    public SplitStorage(Context context) {
        baseDir = new File(context.getFilesDir(), "splitcompat");
    }

    public File getBaseDir() throws IOException {
        ensureDirectory(baseDir);
        return baseDir;
    }

    public File getVerifiedSplitFile(String splitId) throws IOException {
        File dir = new File(getBaseDir(), "verified-splits");
        ensureDirectory(dir);
        return childFile(dir, splitId + ".apk");
    }

    public static void ensureDirectory(File dir) throws IOException {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IllegalArgumentException("File input must be directory when it exists.");
            }
        } else {
            dir.mkdirs();
            if (!dir.isDirectory()) {
                throw new IOException("Unable to create directory: " + dir.getAbsolutePath());
            }
        }
    }

    public static File childFile(File dir, String name) {
        File file = new File(dir, name);
        if (!file.getParentFile().equals(dir)) {
            throw new IllegalArgumentException("split ID cannot be placed in target directory");
        }
        return file;
    }
}
