package pairs

// A pair of untyped values (a shared element view and its transition name).
class ObjectPair(@JvmField val first: Any?, @JvmField val second: Any?)
