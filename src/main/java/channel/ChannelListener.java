package channel;

import cache.CacheKey;
import encoding.ResourceListener;

// Told when a resource for a cache key has been decoded.
public interface ChannelListener {
    void onDecoded(CacheKey key, ResourceListener listener);
}
