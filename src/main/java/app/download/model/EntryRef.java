package app.download.model;

import java.io.File;

/**
 * A file together with a label and an index.
 */
public final class EntryRef {

    public final File file;

    public final int index;

    public final String label;

    /**
     * The arguments come in the order file, label, index, which differs from the field order.
     */
    public EntryRef(File file, String label, int index) {
        this.file = file;
        this.index = index;
        this.label = label;
    }
}
