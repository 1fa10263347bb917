package androidx.room

import java.io.Closeable

// The invalidation tracker under its shortened name: lock m, initialized g, observed-table tracker i, cleanup statement h.
class b0_2 {
    @JvmField val m = Any()
    @JvmField var g = false
    @JvmField val i = Tracker(0)
    @JvmField var h: Closeable? = null

    class Tracker(tableCount: Int) {
        @JvmField val b = BooleanArray(tableCount)
        @JvmField var d = false
    }
}
