package app.gallery.dispatch

/** Grid listener told when an item's selection changes (drag-select, pinch on the grid). */
interface MediaAdapterBase {
    fun onItemSelectChanged(position: Int, selected: Boolean)
}
