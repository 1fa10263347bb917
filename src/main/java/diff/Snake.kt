package diff

// A run of equal elements on one diagonal (y = x - diagonal) from start to end.
class Snake(@JvmField val start: Int, @JvmField val end: Int, @JvmField val diagonal: Int, @JvmField val extra: Any?)
