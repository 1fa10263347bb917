package thumbnail

/** Told the total width of the real frames once the video strip has laid out. */
interface ItemWidthChangeListener {
    fun setItemWidth(width: Int)
}
