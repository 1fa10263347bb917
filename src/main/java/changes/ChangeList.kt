package changes

// The result of a list diff: one entry per element in sequence order, with the counts of matches and changes.
class ChangeList(capacity: Int) {
    @JvmField val entries: MutableList<Any?> = ArrayList(capacity)
    @JvmField var matchCount = 0
    @JvmField var changeCount = 0
}
