package androidx.room

// Room's AmbiguousColumnResolver.Match: the result range a mapping covers and the indices it takes.
class a_2(@JvmField val a: IntRange, @JvmField val b: List<Int>)
