package ads.cache

/** A set of ad slots whose loaded ads can be dropped at once. */
interface AdCacheClearable {
    fun clear()
}
