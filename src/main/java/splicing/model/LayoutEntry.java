/*
 * Mutable record pairing a named Layout2 with its ShareEntry settings.
 */
package splicing.model;

import app.download.model.ShareEntry;

public final class LayoutEntry {
    public String name;
    public Layout2 layout;
    public ShareEntry settings;
}
