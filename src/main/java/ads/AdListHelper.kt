package ads

import gallery.LocationGroupItem

/** Ad slots in a media grid: one LocationGroupItem after every stepLength rows of spanCount items. */
object AdListHelper {
    @JvmStatic
    fun <T> insertAds(stepLength: Int, spanCount: Int, list: List<T>): MutableList<Any?> {
        val result = ArrayList<Any?>(list)
        val step = stepLength * spanCount
        if (step <= 0) return result
        var slot = 0
        var pos = step
        while (pos <= result.size) {
            result.add(pos, LocationGroupItem().apply { index = slot++ })
            pos += step + 1
        }
        return result
    }
}
