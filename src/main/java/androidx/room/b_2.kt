package androidx.room

// Room's AmbiguousColumnResolver.ResultColumn: a result column's name and index.
class b_2(@JvmField val a: String, @JvmField val b: Int)
