package androidx.room

// Room's AmbiguousColumnResolver fallback: records one pick of indices as a match spanning them.
class e_2(private val matches: List<MutableList<a_2>>, private val mappingIndex: Int) : (List<Int>) -> Unit {
    override fun invoke(indices: List<Int>) {
        matches[mappingIndex].add(a_2(indices.min()..indices.max(), indices))
    }
}
