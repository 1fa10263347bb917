/*
 * Runs a prepared Room query on the background database and turns the result rows into a list of
 * prop records. The constructor's mode picks the row shape: mode 0 maps seven columns into full
 * items, and any other value maps three columns into summaries. Each call opens a new cursor and
 * closes it before returning. The query itself is released only when the callable is finalized.
 */
package propdb

import androidx.room.RoomSQLiteQuery
import editor.prop.PropItem
import editor.prop.PropSummary
import java.util.concurrent.Callable
import kotlin.jvm.internal.j_2
import reflect.CoroutineUtils

class PropListCallable(
    private val database: BackgroundDao,
    private val query: RoomSQLiteQuery,
    private val mode: Int,
) : Callable<Any?> {
    private fun queryItems(): ArrayList<*> {
        val cursor = CoroutineUtils.query(database.database, query, false)
        try {
            // These indexes are computed once, before the loop, and reused for every row.
            val idIndex = j_2.k(cursor, "_id")
            val nameIndex = j_2.k(cursor, "name")
            val iconIndex = j_2.k(cursor, "icon")
            val highResIndex = j_2.k(cursor, "highRes")
            val groupNameIndex = j_2.k(cursor, "groupName")
            val typeIndex = j_2.k(cursor, "type")
            val localPathIndex = j_2.k(cursor, "localPath")
            // The list is presized to the cursor's row count, so adding rows never regrows it; an
            // empty result returns an empty list.
            val destination: ArrayList<PropItem> = ArrayList<PropItem>(cursor.count)
            while (cursor.moveToNext()) {
                // The id is read as a plain int with no null check, while every other column maps
                // SQL NULL to a Kotlin null.
                val tempId = cursor.getInt(idIndex)
                val name: String? = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                val icon: String? = if (cursor.isNull(iconIndex)) null else cursor.getString(iconIndex)
                val highRes: String? = if (cursor.isNull(highResIndex)) null else cursor.getString(highResIndex)
                val groupName: String? = if (cursor.isNull(groupNameIndex)) null else cursor.getString(groupNameIndex)
                val type: String? = if (cursor.isNull(typeIndex)) null else cursor.getString(typeIndex)
                val localPath: String? = if (cursor.isNull(localPathIndex)) null else cursor.getString(localPathIndex)
                // The id goes in fourth position, after highRes, to match the item constructor's
                // parameter order.
                destination.add(PropItem(name, icon, highRes, tempId, groupName, type, localPath))
            }
            return destination
        } finally {
            // Closing in finally frees the cursor even when a read throws.
            cursor.close()
        }
    }

    private fun queryItems2(): ArrayList<*> {
        val cursor = CoroutineUtils.query(database.database, query, false)
        try {
            val idIndex = j_2.k(cursor, "_id")
            val nameIndex = j_2.k(cursor, "name")
            val iconIndex = j_2.k(cursor, "icon")
            val destination: ArrayList<PropSummary> = ArrayList<PropSummary>(cursor.count)
            while (cursor.moveToNext()) {
                val tempId = cursor.getInt(idIndex)
                val name: String? = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                val icon: String? = if (cursor.isNull(iconIndex)) null else cursor.getString(iconIndex)
                // Summaries take the id first, unlike full items.
                destination.add(PropSummary(tempId, name, icon))
            }
            return destination
        } finally {
            cursor.close()
        }
    }

    // Releases the query statement once this callable is collected
    protected fun finalize() {
        when (mode) {
            0 -> query.release()
            else -> query.release()
        }
    }

    // Mode 0 loads full prop items, any other mode loads id, name and icon only
    override fun call(): Any {
        return when (mode) {
            0 -> queryItems()
            else -> queryItems2()
        }
    }
}
