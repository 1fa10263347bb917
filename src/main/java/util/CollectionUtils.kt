package util

import android.content.Context
import android.view.View

/** List helpers, layout direction, and the switch of the cross-promotion ("gift") entry. */
object CollectionUtils {
    @JvmStatic
    fun <T> arrayListOf(items: Array<T>): ArrayList<T> = ArrayList(items.asList())

    @JvmStatic
    fun concat(lists: Array<List<*>>): ArrayList<Any?> = ArrayList<Any?>().apply { lists.forEach { addAll(it) } }

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun isRtl(context: Context?): Boolean = context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** The promotion entry needs the app's promotion config, which is not available here. */
    @JvmStatic
    fun isGiftEnabled() = false

    @JvmStatic
    fun isGiftVisible() = isGiftEnabled()
}
