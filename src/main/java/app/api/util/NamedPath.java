package app.api.util;

import app.api.json.Handle;

public final class NamedPath {
    public final JsonPath path;
    public final String name;
    /**
     * cursor and handle start null and are assigned after construction.
     */
    public JsonPath cursor;
    public Handle handle;

    public NamedPath(JsonPath path, String name) {
        this.path = path;
        this.name = name;
    }
}
