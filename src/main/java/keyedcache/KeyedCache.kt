package keyedcache

import ads.cache.InterstitialCache

/** The interstitial slots. */
class KeyedCache : InterstitialCache()
