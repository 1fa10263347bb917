package holder

/** Holds a lazily built singleton; creator is dropped once the instance exists. */
class SingletonHolder(@JvmField var creator: Any?) {
    @JvmField
    @Volatile
    var instance: Any? = null
}
