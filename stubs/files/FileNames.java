// Stands in for Play Core's split file naming: a split APK's id is its file name without ".apk".
package files;

import java.io.File;

public final class FileNames {
    private FileNames() {
    }

    public static String nameOf(File file) {
        String name = file.getName();
        if (!name.endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        return name.replaceFirst("(_\\d+)?\\.apk", "");
    }
}
