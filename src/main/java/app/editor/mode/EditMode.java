package app.editor.mode;

/** The editor's layout type, from the launcher's key_editor_type extra. */
public enum EditMode {
    Single, Collage, Free, Poster, Splicing;

    /** Reads the launcher's type name ("single", "collage", ...); anything else is Single. */
    public static EditMode fromName(String name) {
        if (name != null) {
            for (EditMode mode : values()) {
                if (mode.name().equalsIgnoreCase(name)) {
                    return mode;
                }
            }
        }
        return Single;
    }
}
