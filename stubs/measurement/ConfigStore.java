// Stands in for Firebase measurement's remote config store: no EES config is ever loaded.
package measurement;

import java.util.HashMap;

public final class ConfigStore {
    public final Cache eesCache = new Cache();

    public boolean hasEesConfig(String appId) {
        return eesCache.map.containsKey(appId);
    }

    public static final class Cache {
        final HashMap<String, Object> map = new HashMap<>();

        public Object lookup(String key) {
            return map.get(key);
        }
    }
}
