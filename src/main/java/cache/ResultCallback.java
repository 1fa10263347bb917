package cache;

import java.io.File;

// Gives the cache file for a key, or null.
public interface ResultCallback {
    File getCacheFile(CacheKey key);
}
