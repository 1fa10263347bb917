/*
 * Declares an empty subclass that adds nothing to the inherited RewardCache behaviour.
 */
package ads.nativead;

import ads.cache.RewardCache;

public final class AdLoaderDefaults extends RewardCache {
}
