package cache

import c7.MediaDao

/** The DAO of the cached (album-internal) media rows. */
class CacheStore(@JvmField val mediaDao: MediaDao)
