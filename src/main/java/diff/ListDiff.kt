package diff

/**
 * Pairs the items of an old and a new list that [same] calls the same item: calculate() matches each old item with the
 * first unmatched new one; dispatchTo hands every pair (old, new), every old item without a match as (old, null) and every
 * new item without a match as (null, new).
 */
class ListDiff<T>(private val oldList: List<T>, private val newList: List<T>, private val same: (T, T) -> Boolean) {
    private val pairs = ArrayList<Pair<T?, T?>>()

    fun calculate(): ListDiff<T> {
        pairs.clear()
        val matched = BooleanArray(newList.size)
        oldList.forEach { old ->
            val i = newList.indices.firstOrNull { !matched[it] && same(old, newList[it]) }
            if (i != null) matched[i] = true
            pairs.add(Pair(old, i?.let { newList[it] }))
        }
        newList.forEachIndexed { i, new -> if (!matched[i]) pairs.add(Pair(null, new)) }
        return this
    }

    fun dispatchTo(action: (T?, T?) -> Unit) = pairs.forEach { action(it.first, it.second) }
}
