/*
 * Scores a candidate set of column matches; the ordering puts fewest overlapping indices first,
 * then least unused coverage.
 */
package androidx.room

// Room's AmbiguousColumnResolver.Solution: fewer overlaps first, then less unused coverage.
class c_2(@JvmField val a: List<a_2>, @JvmField val b: Int, @JvmField val c: Int) : Comparable<c_2> {
    override fun compareTo(other: c_2): Int {
        val byOverlaps = c.compareTo(other.c)
        return if (byOverlaps != 0) byOverlaps else b.compareTo(other.b)
    }

    companion object {
        /**
         * Both scores are Int.MAX_VALUE, so any built solution compares no higher; it serves as
         * the starting best.
         */
        @JvmField
        val d = c_2(emptyList(), Int.MAX_VALUE, Int.MAX_VALUE)

        @JvmStatic
        fun build(matches: List<a_2>): c_2 {
            val coverage = matches.sumOf { it.a.last - it.a.first + 1 - it.b.size }
            val min = matches.minOf { it.a.first }
            val max = matches.maxOf { it.a.last }
            // Ranges 0..2 and 2..4 share only index 2, so overlaps is 1.
            val overlaps = (min..max).count { index -> matches.count { index in it.a } > 1 }
            return c_2(matches, coverage, overlaps)
        }
    }
}
