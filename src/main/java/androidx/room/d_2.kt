package androidx.room

// Room's AmbiguousColumnResolver range callback: records a window whose names all match the mapping's columns.
class d_2(
    private val columns: Array<String>,
    private val matches: List<MutableList<a_2>>,
    private val mappingIndex: Int,
) : (Int, Int, List<b_2>) -> Unit {
    override fun invoke(start: Int, end: Int, window: List<b_2>) {
        val indices = columns.map { name -> window.firstOrNull { it.a == name }?.b ?: return }
        matches[mappingIndex].add(a_2(start until end, indices))
    }
}
