/*
 * Keeps avatar bundle paths by name in insertion order; registering a name again replaces its
 * path.
 */
package avatar;

import java.util.LinkedHashMap;
import java.util.Map;

/** Avatar bundles by name. */
public final class AvatarResources {
    public final Map<String, String> bundles = new LinkedHashMap<>();

    public final void register(String name, String path) {
        bundles.put(name, path);
    }
}
