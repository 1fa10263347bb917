package cache400

import ads.cache.BannerCache

/** The slots of slot group 400. */
class Cache400 : BannerCache()
