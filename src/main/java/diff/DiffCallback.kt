package diff

/** Receives the outcome of a list diff item by item: in both lists, only in the new one, only in the old one. */
interface DiffCallback {
    fun onSame(item: Any)

    fun onAdded(item: Any)

    fun onRemoved(item: Any)
}
