package app.propdata;

import java.util.LinkedHashMap;
import java.util.Map;

/** One prop as the prop controller holds it: its bundle, parameters, visibility, tags and id. */
public final class EntryKey {
    public final TextureBundle bundle;
    public final LinkedHashMap<String, Object> params;
    public final boolean visible;
    public final Map<String, Object> tags;
    public final long id;

    public EntryKey(TextureBundle bundle, LinkedHashMap<String, Object> params, boolean visible, Map<String, Object> tags, long id) {
        this.bundle = bundle;
        this.params = params;
        this.visible = visible;
        this.tags = tags;
        this.id = id;
    }
}
