/*
 * Reads sticker data from a Room database by running one prepared RoomSQLiteQuery per StickerQuery
 * and turning each result row into a StickerCategory or a StickerBean inside an ArrayList. Control
 * enters through call, which hands off to runQuery. runQuery branches on queryType, runs the query
 * through CoroutineUtils.query against the roomDatabase of the StickerDao, reads every row, and
 * closes the cursor in a finally block. The query object is the state that runQuery and finalize
 * share: each queryType releases it in exactly one of the two. An instance whose type releases in
 * runQuery therefore gets one useful call, while the other types can be called repeatedly until
 * the instance is collected.
 */
package db

import androidx.room.RoomSQLiteQuery
import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import reflect.CoroutineUtils
import java.util.concurrent.Callable
import kotlin.jvm.internal.j_2

/**
 * Callable that runs one prepared query against database.roomDatabase and maps every row into an
 * ArrayList. queryType picks two things: the row type (0 and 1 give StickerCategory, every other
 * value gives StickerBean) and where query.release() runs. Types 1, 2 and the else branch run it in
 * runQuery's finally block. Types 0 and 3 to 12 run it only from finalize, so their query stays
 * usable across repeated calls.
 */
class StickerQuery(
    @JvmField val database: StickerDao,
    @JvmField val query: RoomSQLiteQuery,
    @JvmField val queryType: Int
) : Callable<ArrayList<*>?> {

    // Releases the query for the types that do not release it after reading.
    @Throws(Throwable::class)
    fun finalize() {
        // This list must stay the exact complement of the types whose finally block calls
        // query.release(). Those are 1, 2 and every value not in 0..12, including negatives. That way
        // each query gets release() in exactly one place. A type added to both lists would run release()
        // twice; a type in neither would never run it. Finalization timing is up to the garbage
        // collector, so for these types the release happens at no fixed point after the last call.
        when (this.queryType) {
            // Worked cases: queryType 5 reaches this branch and releases here. queryType 2 and
            // queryType 13 match nothing, so this when does nothing for them, because runQuery
            // released their query in its finally block.
            0, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> query.release()
        }
    }

    /**
     * Returns runQuery's list unchanged. The declared type is nullable, yet runQuery has no path
     * that returns null. Any exception thrown by the query or by the cursor reads passes straight
     * out to the caller.
     */
    @Throws(Exception::class)
    override fun call(): ArrayList<*>? {
        return runQuery()
    }

    // Runs the query and maps the rows to the entity selected by queryType.
    fun runQuery(): ArrayList<*> {
        // Every branch runs the same cursor, column lookup, loop and close steps. Branches differ
        // only in the entity built and in whether query.release() follows the close. Cases 0/1 and
        // 2/3..12 map rows identically. When changing a column name or a setter, update every
        // copy.
        when (queryType) {
            // Type 0 builds StickerCategory rows from five columns: four go into the constructor
            // and is_new_or_update is set afterwards. Its finally block closes only the cursor.
            0 -> {
                // StickerCategory
                val c = CoroutineUtils.query(database.roomDatabase, query, false)
                // The try starts only after CoroutineUtils.query returns, so if running the query
                // throws there is no cursor yet and the finally block is not entered.
                try {
                    // All five lookups run once, before the first row, and their results are
                    // reused for every row in the loop below. Adding a column means adding a
                    // lookup here as well as a read inside the loop.
                    val nameIndex = j_2.k(c, "name")
                    val titleIndex = j_2.k(c, "title")
                    val categoryOrderIndex = j_2.k(c, "category_order")
                    val stickerCountIndex = j_2.k(c, "sticker_count")
                    val isNewOrUpdateIndex = j_2.k(c, "is_new_or_update")
                    // The list is presized to the row count, so adding every row never grows it.
                    // With zero rows the loop body never runs and an empty list, not null, is
                    // returned.
                    val stickerCategoryList = ArrayList<StickerCategory>(c.getCount())
                    // Each pass handles one row; the loop ends the first time moveToNext returns
                    // false.
                    while (c.moveToNext()) {
                        // Arguments are positional: name, title, category_order, sticker_count.
                        // The two strings share a type and so do the two ints, so swapping either
                        // pair would still compile but put the values in the wrong fields.
                        val _item = StickerCategory(
                            c.getString(nameIndex),
                            c.getString(titleIndex),
                            c.getInt(categoryOrderIndex),
                            c.getInt(stickerCountIndex)
                        )
                        // The stored integer becomes a Boolean by a nonzero test: 1 gives true, 0
                        // gives false, and any other nonzero value such as 2 also gives true.
                        _item.isNewOrUpdate = c.getInt(isNewOrUpdateIndex) != 0
                        stickerCategoryList.add(_item)
                    }
                    // The list is returned from inside try, so the finally block closes the cursor
                    // before the caller gets it. The items hold values already read out of the
                    // rows, so they stay usable after the close.
                    return stickerCategoryList
                } finally {
                    // Only the cursor is closed here. The query stays open so a later call on this
                    // instance can run it again, and finalize releases it.
                    c.close()
                }
            }

            // Type 1 is type 0 plus a query.release() after the close, so for the same rows both
            // build their StickerCategory lists the same way.
            1 -> {
                // StickerCategory
                val c2 = CoroutineUtils.query(database.roomDatabase, query, false)
                // If CoroutineUtils.query throws above, this try is never entered, so neither
                // close nor release runs in this call.
                try {
                    val nameIndex2 = j_2.k(c2, "name")
                    val titleIndex2 = j_2.k(c2, "title")
                    val categoryOrderIndex2 = j_2.k(c2, "category_order")
                    val stickerCountIndex2 = j_2.k(c2, "sticker_count")
                    val isNewOrUpdateIndex2 = j_2.k(c2, "is_new_or_update")
                    // Sizing example: a cursor reporting 12 rows gives a list with capacity 12,
                    // which holds all 12 categories without resizing.
                    val stickerCategoryList2 = ArrayList<StickerCategory>(c2.getCount())
                    while (c2.moveToNext()) {
                        val _item2 = StickerCategory(
                            c2.getString(nameIndex2),
                            c2.getString(titleIndex2),
                            c2.getInt(categoryOrderIndex2),
                            c2.getInt(stickerCountIndex2)
                        )
                        // This uses the same nonzero test as type 0, so a stored 0 is the only
                        // value that leaves isNewOrUpdate false.
                        _item2.isNewOrUpdate = c2.getInt(isNewOrUpdateIndex2) != 0
                        stickerCategoryList2.add(_item2)
                    }
                    // Returning here still runs the finally block first: the cursor is closed and
                    // the query released before the caller receives the list.
                    return stickerCategoryList2
                } finally {
                    c2.close()
                    // This runs after the cursor is closed. finalize skips type 1, so this is the
                    // only place its query gets release(). Treat a type-1 instance as single-use.
                    query.release()
                }
            }

            // Type 2 is the first StickerBean branch and the only numbered one that also releases
            // the query in its finally block. Types 3 to 12 and the else branch repeat its body.
            2 -> {
                // StickerBean
                val c3 = CoroutineUtils.query(database.roomDatabase, query, false)
                // As in the other branches, a throw from CoroutineUtils.query happens before this
                // try, so the finally block with its close and release is not reached in that
                // case.
                try {
                    // Eleven lookups run once here. Eight feed the constructor and three feed
                    // properties set after it, and each one must keep a matching read inside the
                    // loop.
                    val stickerIdIndex = j_2.k(c3, "sticker_id")
                    val categoryNameIndex = j_2.k(c3, "category_name")
                    val bundleTypeIndex = j_2.k(c3, "bundle_type")
                    val bundleNameIndex = j_2.k(c3, "bundle_name")
                    val iconPathIndex = j_2.k(c3, "icon_path")
                    val descriptionIndex = j_2.k(c3, "description")
                    val isProIndex = j_2.k(c3, "is_pro")
                    val innerOrderIndex = j_2.k(c3, "inner_order")
                    val userCountIndex = j_2.k(c3, "user_count")
                    // The column is download_status while the property it feeds is downloadState,
                    // so searching for one name will not find the other.
                    val downloadStateIndex = j_2.k(c3, "download_status")
                    val isNewOrUpdateIndex3 = j_2.k(c3, "is_new_or_update")
                    val _result2 = ArrayList<StickerBean>(c3.getCount())
                    while (c3.moveToNext()) {
                        // Positional arguments: sticker_id, category_name, bundle_type,
                        // bundle_name, icon_path, description, the is_pro flag, inner_order. Five
                        // strings sit in a row, so a reordered argument compiles and silently
                        // lands in the wrong field.
                        val _item3 = StickerBean(
                            c3.getInt(stickerIdIndex),
                            c3.getString(categoryNameIndex),
                            c3.getString(bundleTypeIndex),
                            c3.getString(bundleNameIndex),
                            c3.getString(iconPathIndex),
                            c3.getString(descriptionIndex),
                            c3.getInt(isProIndex) != 0,
                            c3.getInt(innerOrderIndex)
                        )
                        // userCount and downloadState copy the stored integers as they are, with
                        // no conversion: a download_status of 2 gives a downloadState of 2.
                        _item3.userCount = c3.getInt(userCountIndex)
                        _item3.downloadState = c3.getInt(downloadStateIndex)
                        // Unlike the two integers above, this flag is reduced to true or false:
                        // any nonzero value, including a negative one, reads as true.
                        _item3.isNewOrUpdate = c3.getInt(isNewOrUpdateIndex3) != 0
                        _result2.add(_item3)
                    }
                    return _result2
                } finally {
                    // Close comes before release, as in the type-1 branch. Once this finally block
                    // runs, this instance's query has been released, and finalize does not release
                    // it again.
                    c3.close()
                    query.release()
                }
            }

            // Types 3 to 9 map exactly like type 2 but leave query.release() to finalize. They close
            // only the cursor, so the query can be run again on later calls.
            3 -> {
                // StickerBean
                val c4 = CoroutineUtils.query(database.roomDatabase, query, false)
                // For types 3 to 12, a throw from CoroutineUtils.query leaves nothing to clean up
                // in this call. The cursor does not exist yet, and for these types the query is
                // released only by finalize.
                try {
                    val stickerIdIndex2 = j_2.k(c4, "sticker_id")
                    val categoryNameIndex2 = j_2.k(c4, "category_name")
                    val bundleTypeIndex2 = j_2.k(c4, "bundle_type")
                    val bundleNameIndex2 = j_2.k(c4, "bundle_name")
                    val iconPathIndex2 = j_2.k(c4, "icon_path")
                    val descriptionIndex2 = j_2.k(c4, "description")
                    val isProIndex2 = j_2.k(c4, "is_pro")
                    val innerOrderIndex2 = j_2.k(c4, "inner_order")
                    val userCountIndex2 = j_2.k(c4, "user_count")
                    val downloadStateIndex2 = j_2.k(c4, "download_status")
                    val isNewOrUpdateIndex4 = j_2.k(c4, "is_new_or_update")
                    // Example: a getCount of 40 gives an initial capacity of 40, so the 40 adds in
                    // the loop fill it exactly.
                    val _result3 = ArrayList<StickerBean>(c4.getCount())
                    while (c4.moveToNext()) {
                        val _item4 = StickerBean(
                            c4.getInt(stickerIdIndex2),
                            c4.getString(categoryNameIndex2),
                            c4.getString(bundleTypeIndex2),
                            c4.getString(bundleNameIndex2),
                            c4.getString(iconPathIndex2),
                            c4.getString(descriptionIndex2),
                            c4.getInt(isProIndex2) != 0,
                            c4.getInt(innerOrderIndex2)
                        )
                        _item4.userCount = c4.getInt(userCountIndex2)
                        _item4.downloadState = c4.getInt(downloadStateIndex2)
                        _item4.isNewOrUpdate = c4.getInt(isNewOrUpdateIndex4) != 0
                        _result3.add(_item4)
                    }
                    // A normal return and an exception thrown by a read both pass through the
                    // finally block below, so the cursor is closed on either path.
                    return _result3
                } finally {
                    // No release here: the query survives this call and can be run again by the
                    // next call on the same instance.
                    c4.close()
                }
            }

            // Type 4 is line for line the same as type 3 under another number: same eleven
            // columns, same setters, same cleanup, with release left to finalize.
            4 -> {
                // StickerBean
                val c5 = CoroutineUtils.query(database.roomDatabase, query, false)
                try {
                    val stickerIdIndex3 = j_2.k(c5, "sticker_id")
                    val categoryNameIndex3 = j_2.k(c5, "category_name")
                    val bundleTypeIndex3 = j_2.k(c5, "bundle_type")
                    val bundleNameIndex3 = j_2.k(c5, "bundle_name")
                    val iconPathIndex3 = j_2.k(c5, "icon_path")
                    val descriptionIndex3 = j_2.k(c5, "description")
                    val isProIndex3 = j_2.k(c5, "is_pro")
                    val innerOrderIndex3 = j_2.k(c5, "inner_order")
                    val userCountIndex3 = j_2.k(c5, "user_count")
                    val downloadStateIndex3 = j_2.k(c5, "download_status")
                    val isNewOrUpdateIndex5 = j_2.k(c5, "is_new_or_update")
                    // Zero rows give an empty list of capacity 0, and runQuery still returns it
                    // rather than null.
                    val _result4 = ArrayList<StickerBean>(c5.getCount())
                    while (c5.moveToNext()) {
                        val _item5 = StickerBean(
                            c5.getInt(stickerIdIndex3),
                            c5.getString(categoryNameIndex3),
                            c5.getString(bundleTypeIndex3),
                            c5.getString(bundleNameIndex3),
                            c5.getString(iconPathIndex3),
                            c5.getString(descriptionIndex3),
                            c5.getInt(isProIndex3) != 0,
                            c5.getInt(innerOrderIndex3)
                        )
                        _item5.userCount = c5.getInt(userCountIndex3)
                        _item5.downloadState = c5.getInt(downloadStateIndex3)
                        _item5.isNewOrUpdate = c5.getInt(isNewOrUpdateIndex5) != 0
                        _result4.add(_item5)
                    }
                    return _result4
                } finally {
                    c5.close()
                }
            }

            // Type 5 has the same mapping and cleanup as types 3 and 4. Because its query is not
            // released after reading, each repeated call runs the same query again and closes its
            // own cursor.
            5 -> {
                // StickerBean
                val c6 = CoroutineUtils.query(database.roomDatabase, query, false)
                try {
                    val stickerIdIndex4 = j_2.k(c6, "sticker_id")
                    val categoryNameIndex4 = j_2.k(c6, "category_name")
                    val bundleTypeIndex4 = j_2.k(c6, "bundle_type")
                    val bundleNameIndex4 = j_2.k(c6, "bundle_name")
                    val iconPathIndex4 = j_2.k(c6, "icon_path")
                    val descriptionIndex4 = j_2.k(c6, "description")
                    val isProIndex4 = j_2.k(c6, "is_pro")
                    val innerOrderIndex4 = j_2.k(c6, "inner_order")
                    val userCountIndex4 = j_2.k(c6, "user_count")
                    val downloadStateIndex4 = j_2.k(c6, "download_status")
                    val isNewOrUpdateIndex6 = j_2.k(c6, "is_new_or_update")
                    val _result5 = ArrayList<StickerBean>(c6.getCount())
                    while (c6.moveToNext()) {
                        // The is_pro value is converted to a Boolean before it reaches the
                        // constructor, while inner_order is passed as the raw integer.
                        val _item6 = StickerBean(
                            c6.getInt(stickerIdIndex4),
                            c6.getString(categoryNameIndex4),
                            c6.getString(bundleTypeIndex4),
                            c6.getString(bundleNameIndex4),
                            c6.getString(iconPathIndex4),
                            c6.getString(descriptionIndex4),
                            c6.getInt(isProIndex4) != 0,
                            c6.getInt(innerOrderIndex4)
                        )
                        _item6.userCount = c6.getInt(userCountIndex4)
                        _item6.downloadState = c6.getInt(downloadStateIndex4)
                        _item6.isNewOrUpdate = c6.getInt(isNewOrUpdateIndex6) != 0
                        _result5.add(_item6)
                    }
                    return _result5
                } finally {
                    c6.close()
                }
            }

            6 -> {
                // StickerBean
                val c7 = CoroutineUtils.query(database.roomDatabase, query, false)
                try {
                    val stickerIdIndex5 = j_2.k(c7, "sticker_id")
                    val categoryNameIndex5 = j_2.k(c7, "category_name")
                    val bundleTypeIndex5 = j_2.k(c7, "bundle_type")
                    val bundleNameIndex5 = j_2.k(c7, "bundle_name")
                    val iconPathIndex5 = j_2.k(c7, "icon_path")
                    val descriptionIndex5 = j_2.k(c7, "description")
                    val isProIndex5 = j_2.k(c7, "is_pro")
                    val innerOrderIndex5 = j_2.k(c7, "inner_order")
                    val userCountIndex5 = j_2.k(c7, "user_count")
                    val downloadStateIndex5 = j_2.k(c7, "download_status")
                    val isNewOrUpdateIndex7 = j_2.k(c7, "is_new_or_update")
                    val _result6 = ArrayList<StickerBean>(c7.getCount())
                    while (c7.moveToNext()) {
                        val _item7 = StickerBean(
                            c7.getInt(stickerIdIndex5),
                            c7.getString(categoryNameIndex5),
                            c7.getString(bundleTypeIndex5),
                            c7.getString(bundleNameIndex5),
                            c7.getString(iconPathIndex5),
                            c7.getString(descriptionIndex5),
                            c7.getInt(isProIndex5) != 0,
                            c7.getInt(innerOrderIndex5)
                        )
                        // These three reads happen after construction, so if one of them throws,
                        // that item is never added and the exception leaves through the finally
                        // block, which closes the cursor.
                        _item7.userCount = c7.getInt(userCountIndex5)
                        _item7.downloadState = c7.getInt(downloadStateIndex5)
                        // Flag example: stored values 0, 1 and 2 give false, true and true.
                        _item7.isNewOrUpdate = c7.getInt(isNewOrUpdateIndex7) != 0
                        _result6.add(_item7)
                    }
                    return _result6
                } finally {
                    c7.close()
                }
            }

            // This branch is selected only when queryType is exactly 7. finalize lists 7 as well,
            // so the release happens there rather than here.
            7 -> {
                // StickerBean
                val c8 = CoroutineUtils.query(database.roomDatabase, query, false)
                try {
                    val stickerIdIndex6 = j_2.k(c8, "sticker_id")
                    val categoryNameIndex6 = j_2.k(c8, "category_name")
                    val bundleTypeIndex6 = j_2.k(c8, "bundle_type")
                    val bundleNameIndex6 = j_2.k(c8, "bundle_name")
                    val iconPathIndex6 = j_2.k(c8, "icon_path")
                    val descriptionIndex6 = j_2.k(c8, "description")
                    val isProIndex6 = j_2.k(c8, "is_pro")
                    val innerOrderIndex6 = j_2.k(c8, "inner_order")
                    val userCountIndex6 = j_2.k(c8, "user_count")
                    val downloadStateIndex6 = j_2.k(c8, "download_status")
                    val isNewOrUpdateIndex8 = j_2.k(c8, "is_new_or_update")
                    // The list is typed ArrayList<StickerBean> here, but runQuery returns
                    // ArrayList<*>. Callers know the element type only from the queryType they
                    // passed.
                    val _result7 = ArrayList<StickerBean>(c8.getCount())
                    while (c8.moveToNext()) {
                        val _item8 = StickerBean(
                            c8.getInt(stickerIdIndex6),
                            c8.getString(categoryNameIndex6),
                            c8.getString(bundleTypeIndex6),
                            c8.getString(bundleNameIndex6),
                            c8.getString(iconPathIndex6),
                            c8.getString(descriptionIndex6),
                            c8.getInt(isProIndex6) != 0,
                            c8.getInt(innerOrderIndex6)
                        )
                        _item8.userCount = c8.getInt(userCountIndex6)
                        _item8.downloadState = c8.getInt(downloadStateIndex6)
                        _item8.isNewOrUpdate = c8.getInt(isNewOrUpdateIndex8) != 0
                        _result7.add(_item8)
                    }
                    return _result7
                } finally {
                    c8.close()
                }
            }

            8 -> {
                // StickerBean
                val c9 = CoroutineUtils.query(database.roomDatabase, query, false)
                try {
                    // Reordering these lookups changes nothing, since each result is kept in its
                    // own variable. Only the pairing of each variable with its read in the loop
                    // matters.
                    val stickerIdIndex7 = j_2.k(c9, "sticker_id")
                    val categoryNameIndex7 = j_2.k(c9, "category_name")
                    val bundleTypeIndex7 = j_2.k(c9, "bundle_type")
                    val bundleNameIndex7 = j_2.k(c9, "bundle_name")
                    val iconPathIndex7 = j_2.k(c9, "icon_path")
                    val descriptionIndex7 = j_2.k(c9, "description")
                    val isProIndex7 = j_2.k(c9, "is_pro")
                    val innerOrderIndex7 = j_2.k(c9, "inner_order")
                    val userCountIndex7 = j_2.k(c9, "user_count")
                    val downloadStateIndex7 = j_2.k(c9, "download_status")
                    val isNewOrUpdateIndex9 = j_2.k(c9, "is_new_or_update")
                    val _result8 = ArrayList<StickerBean>(c9.getCount())
                    while (c9.moveToNext()) {
                        val _item9 = StickerBean(
                            c9.getInt(stickerIdIndex7),
                            c9.getString(categoryNameIndex7),
                            c9.getString(bundleTypeIndex7),
                            c9.getString(bundleNameIndex7),
                            c9.getString(iconPathIndex7),
                            c9.getString(descriptionIndex7),
                            c9.getInt(isProIndex7) != 0,
                            c9.getInt(innerOrderIndex7)
                        )
                        _item9.userCount = c9.getInt(userCountIndex7)
                        _item9.downloadState = c9.getInt(downloadStateIndex7)
                        _item9.isNewOrUpdate = c9.getInt(isNewOrUpdateIndex9) != 0
                        // An exception on any row discards the whole list, including rows already
                        // added, because runQuery then returns nothing.
                        _result8.add(_item9)
                    }
                    return _result8
                } finally {
                    c9.close()
                }
            }

            // Type 9 is the last branch covered by the comment above type 3 and the last one that
            // uses a return statement inside try. Types 10 to 12 return the try expression
            // instead.
            9 -> {
                // StickerBean
                val c10 = CoroutineUtils.query(database.roomDatabase, query, false)
                try {
                    val stickerIdIndex8 = j_2.k(c10, "sticker_id")
                    val categoryNameIndex8 = j_2.k(c10, "category_name")
                    val bundleTypeIndex8 = j_2.k(c10, "bundle_type")
                    val bundleNameIndex8 = j_2.k(c10, "bundle_name")
                    val iconPathIndex8 = j_2.k(c10, "icon_path")
                    val descriptionIndex8 = j_2.k(c10, "description")
                    val isProIndex8 = j_2.k(c10, "is_pro")
                    val innerOrderIndex8 = j_2.k(c10, "inner_order")
                    val userCountIndex8 = j_2.k(c10, "user_count")
                    val downloadStateIndex8 = j_2.k(c10, "download_status")
                    val isNewOrUpdateIndex10 = j_2.k(c10, "is_new_or_update")
                    val _result9 = ArrayList<StickerBean>(c10.getCount())
                    while (c10.moveToNext()) {
                        val _item10 = StickerBean(
                            c10.getInt(stickerIdIndex8),
                            c10.getString(categoryNameIndex8),
                            c10.getString(bundleTypeIndex8),
                            c10.getString(bundleNameIndex8),
                            c10.getString(iconPathIndex8),
                            c10.getString(descriptionIndex8),
                            c10.getInt(isProIndex8) != 0,
                            c10.getInt(innerOrderIndex8)
                        )
                        _item10.userCount = c10.getInt(userCountIndex8)
                        _item10.downloadState = c10.getInt(downloadStateIndex8)
                        _item10.isNewOrUpdate = c10.getInt(isNewOrUpdateIndex10) != 0
                        _result9.add(_item10)
                    }
                    return _result9
                } finally {
                    // Closing here keeps the cursor from staying open between calls, since the
                    // same query may be run again on this instance.
                    c10.close()
                }
            }

            // Types 10 to 12 also map like type 2 and leave query.release() to finalize. Here the
            // whole try is an expression whose value is returned. The finally block still runs
            // before the return, so the result matches the statement form used in types 3 to 9.
            10 -> {
                // StickerBean
                val c11 = CoroutineUtils.query(database.roomDatabase, query, false)
                return try {
                    val stickerIdIndex9 = j_2.k(c11, "sticker_id")
                    val categoryNameIndex9 = j_2.k(c11, "category_name")
                    val bundleTypeIndex9 = j_2.k(c11, "bundle_type")
                    val bundleNameIndex9 = j_2.k(c11, "bundle_name")
                    val iconPathIndex9 = j_2.k(c11, "icon_path")
                    val descriptionIndex9 = j_2.k(c11, "description")
                    val isProIndex9 = j_2.k(c11, "is_pro")
                    val innerOrderIndex9 = j_2.k(c11, "inner_order")
                    val userCountIndex9 = j_2.k(c11, "user_count")
                    val downloadStateIndex9 = j_2.k(c11, "download_status")
                    val isNewOrUpdateIndex11 = j_2.k(c11, "is_new_or_update")
                    val _result10 = ArrayList<StickerBean>(c11.getCount())
                    while (c11.moveToNext()) {
                        val _item11 = StickerBean(
                            c11.getInt(stickerIdIndex9),
                            c11.getString(categoryNameIndex9),
                            c11.getString(bundleTypeIndex9),
                            c11.getString(bundleNameIndex9),
                            c11.getString(iconPathIndex9),
                            c11.getString(descriptionIndex9),
                            c11.getInt(isProIndex9) != 0,
                            c11.getInt(innerOrderIndex9)
                        )
                        _item11.userCount = c11.getInt(userCountIndex9)
                        _item11.downloadState = c11.getInt(downloadStateIndex9)
                        _item11.isNewOrUpdate = c11.getInt(isNewOrUpdateIndex11) != 0
                        _result10.add(_item11)
                    }
                    // This last expression of the try block is the value returned. It is produced
                    // before the finally block closes the cursor.
                    _result10
                } finally {
                    c11.close()
                }
            }

            // Type 11 has the same columns, setters and cleanup as type 10. finalize lists 11, so
            // closing the cursor is the only cleanup in this call.
            11 -> {
                // StickerBean
                val c12 = CoroutineUtils.query(database.roomDatabase, query, false)
                return try {
                    val stickerIdIndex10 = j_2.k(c12, "sticker_id")
                    val categoryNameIndex10 = j_2.k(c12, "category_name")
                    val bundleTypeIndex10 = j_2.k(c12, "bundle_type")
                    val bundleNameIndex10 = j_2.k(c12, "bundle_name")
                    val iconPathIndex10 = j_2.k(c12, "icon_path")
                    val descriptionIndex10 = j_2.k(c12, "description")
                    val isProIndex10 = j_2.k(c12, "is_pro")
                    val innerOrderIndex10 = j_2.k(c12, "inner_order")
                    val userCountIndex10 = j_2.k(c12, "user_count")
                    val downloadStateIndex10 = j_2.k(c12, "download_status")
                    val isNewOrUpdateIndex12 = j_2.k(c12, "is_new_or_update")
                    // Presized from getCount as in every branch. The list is still filled only by
                    // the loop, so its size equals the number of rows moveToNext visits.
                    val _result11 = ArrayList<StickerBean>(c12.getCount())
                    while (c12.moveToNext()) {
                        val _item12 = StickerBean(
                            c12.getInt(stickerIdIndex10),
                            c12.getString(categoryNameIndex10),
                            c12.getString(bundleTypeIndex10),
                            c12.getString(bundleNameIndex10),
                            c12.getString(iconPathIndex10),
                            c12.getString(descriptionIndex10),
                            c12.getInt(isProIndex10) != 0,
                            c12.getInt(innerOrderIndex10)
                        )
                        _item12.userCount = c12.getInt(userCountIndex10)
                        _item12.downloadState = c12.getInt(downloadStateIndex10)
                        _item12.isNewOrUpdate = c12.getInt(isNewOrUpdateIndex12) != 0
                        _result11.add(_item12)
                    }
                    _result11
                } finally {
                    c12.close()
                }
            }

            // 12 is the highest type in finalize's list. 13 and above, and every negative value,
            // go to the else branch and release inside runQuery instead.
            12 -> {
                // StickerBean
                val c13 = CoroutineUtils.query(database.roomDatabase, query, false)
                return try {
                    val stickerIdIndex11 = j_2.k(c13, "sticker_id")
                    val categoryNameIndex11 = j_2.k(c13, "category_name")
                    val bundleTypeIndex11 = j_2.k(c13, "bundle_type")
                    val bundleNameIndex11 = j_2.k(c13, "bundle_name")
                    val iconPathIndex11 = j_2.k(c13, "icon_path")
                    val descriptionIndex11 = j_2.k(c13, "description")
                    val isProIndex11 = j_2.k(c13, "is_pro")
                    val innerOrderIndex11 = j_2.k(c13, "inner_order")
                    val userCountIndex11 = j_2.k(c13, "user_count")
                    val downloadStateIndex11 = j_2.k(c13, "download_status")
                    val isNewOrUpdateIndex13 = j_2.k(c13, "is_new_or_update")
                    val _result12 = ArrayList<StickerBean>(c13.getCount())
                    while (c13.moveToNext()) {
                        val _item13 = StickerBean(
                            c13.getInt(stickerIdIndex11),
                            c13.getString(categoryNameIndex11),
                            c13.getString(bundleTypeIndex11),
                            c13.getString(bundleNameIndex11),
                            c13.getString(iconPathIndex11),
                            c13.getString(descriptionIndex11),
                            c13.getInt(isProIndex11) != 0,
                            c13.getInt(innerOrderIndex11)
                        )
                        _item13.userCount = c13.getInt(userCountIndex11)
                        _item13.downloadState = c13.getInt(downloadStateIndex11)
                        // Same nonzero test as every other branch: only a stored 0 leaves
                        // isNewOrUpdate false.
                        _item13.isNewOrUpdate = c13.getInt(isNewOrUpdateIndex13) != 0
                        _result12.add(_item13)
                    }
                    _result12
                } finally {
                    c13.close()
                }
            }

            else -> {
                // StickerBean, releasing the query after reading
                val c14 = CoroutineUtils.query(database.roomDatabase, query, false)
                // Reached for every queryType outside 0 to 12, for example -1 or 13. It maps
                // StickerBean rows like type 2 and, like type 2, releases the query after the
                // close in the finally block below.
                return try {
                    val stickerIdIndex12 = j_2.k(c14, "sticker_id")
                    val categoryNameIndex12 = j_2.k(c14, "category_name")
                    val bundleTypeIndex12 = j_2.k(c14, "bundle_type")
                    val bundleNameIndex12 = j_2.k(c14, "bundle_name")
                    val iconPathIndex12 = j_2.k(c14, "icon_path")
                    val descriptionIndex12 = j_2.k(c14, "description")
                    val isProIndex12 = j_2.k(c14, "is_pro")
                    val innerOrderIndex12 = j_2.k(c14, "inner_order")
                    val userCountIndex12 = j_2.k(c14, "user_count")
                    val downloadStateIndex12 = j_2.k(c14, "download_status")
                    val isNewOrUpdateIndex14 = j_2.k(c14, "is_new_or_update")
                    // Example: queryType 13 with three matching rows returns a three-item
                    // StickerBean list, after the cursor is closed and the query released.
                    val _result13 = ArrayList<StickerBean>(c14.getCount())
                    while (c14.moveToNext()) {
                        val _item14 = StickerBean(
                            c14.getInt(stickerIdIndex12),
                            c14.getString(categoryNameIndex12),
                            c14.getString(bundleTypeIndex12),
                            c14.getString(bundleNameIndex12),
                            c14.getString(iconPathIndex12),
                            c14.getString(descriptionIndex12),
                            c14.getInt(isProIndex12) != 0,
                            c14.getInt(innerOrderIndex12)
                        )
                        _item14.userCount = c14.getInt(userCountIndex12)
                        _item14.downloadState = c14.getInt(downloadStateIndex12)
                        _item14.isNewOrUpdate = c14.getInt(isNewOrUpdateIndex14) != 0
                        _result13.add(_item14)
                    }
                    // This list becomes runQuery's return value only after the finally block has
                    // closed the cursor and released the query.
                    _result13
                } finally {
                    c14.close()
                    // The cursor is closed before query.release(). If close throws, release() is skipped, and
                    // finalize will not release these types either.
                    query.release()
                }
            }
        }
    }
}
