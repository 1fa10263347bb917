// A pool of digest holders made by the given factory.
package digest;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

public final class KeyPool {
    public final Pools.Pool<DigestContainer> pool;

    @SuppressWarnings("unchecked")
    public KeyPool(FactoryPools.Factory factory) {
        pool = FactoryPools.threadSafe(10, (FactoryPools.Factory<DigestContainer>) factory);
    }
}
