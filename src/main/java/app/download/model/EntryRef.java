package app.download.model;

import java.io.File;

/**
 * A local file together with its remote path and its kind (0 cover, 1 background, 2 thumb).
 */
public final class EntryRef {

    public final File file;

    public final int type;

    public final String path;

    /**
     * The arguments come in the order file, path, type, which differs from the field order.
     */
    public EntryRef(File file, String path, int type) {
        this.file = file;
        this.type = type;
        this.path = path;
    }
}
