package grid

import android.content.res.Resources

/** Grid column counts for portrait (2 to 8) and their landscape equivalents, and the item sizes they give. */
object GridColumnUtils {
    /** Item size in px for each portrait column count, from the longer screen side (filled by MediaDataManager). */
    @JvmField val itemSizes = LinkedHashMap<Int, Int>()
    @JvmField var spacing = 0

    /** Portrait column count to landscape column count, about 16:9 wider. */
    @JvmField val landscapeColumns: Map<Int, Int> = (2..8).associateWith { (it * 16 + 4) / 9 }

    @JvmStatic
    fun toLandscapeColumn(columns: Int) = landscapeColumns[columns] ?: columns

    /** Columns shown for a portrait column count in orientation 0 (portrait) or 1 (landscape). */
    @JvmStatic
    fun getColumnCount(columns: Int, orientation: Int) = if (orientation == 1) toLandscapeColumn(columns) else columns

    /** Width in px of one grid cell across the current screen width. */
    @JvmStatic
    fun getItemSize(columnCount: Int, orientation: Int): Int =
        (Resources.getSystem().displayMetrics.widthPixels - spacing * (columnCount - 1)) / columnCount.coerceAtLeast(1)

    /** How many cells of that size one screen shows. */
    @JvmStatic
    fun calculateMaxCount(itemSize: Int, orientation: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        val size = itemSize.coerceAtLeast(1)
        return (metrics.widthPixels / size).coerceAtLeast(1) * (metrics.heightPixels / size + 1)
    }
}
