/*
 * Room insert adapters for the download tables. Each adapter holds one table name, and
 * DownloadSchema uses it both to build the insert SQL and to bind an entity's values. The Int
 * constructor maps a kind number to a table through a fixed array, so several kinds share one
 * table.
 */
package app.cutout.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** Inserts (or replaces) rows of one download table; the DAO picks the table by kind. */
open class EntityInsertAdapter(database: RoomDatabase, @JvmField val table: String) : EntityInsertionAdapter<Any>(database) {
    /**
     * kind indexes KINDS, so 0 gives CutoutBackground and 4 and 5 both give FreeSticker. Any kind
     * outside 0 to 17 throws ArrayIndexOutOfBoundsException.
     */
    constructor(database: RoomDatabase, kind: Int) : this(database, KINDS[kind])

    override fun createQuery() = DownloadSchema.insertSql(table)

    /**
     * Room prepares the statement from createQuery and calls bind for each entity, both keyed by
     * the same table.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) = DownloadSchema.bind(statement, entity, table)

    companion object {
        private val KINDS = arrayOf(
            "CutoutBackground", "CutoutStencil", "Sticker", "StickerGroup", "FreeSticker", "FreeSticker", "Mosaic",
            "PosterSticker", "SplicingGroup", "SplicingSticker", "CutoutBackground", "CutoutBackground", "Font",
            "CutoutStencil", "FreeGroup", "Mosaic", "PosterGroup", "Font"
        )
    }
}

/** The DAO's second set of insert adapters, numbered in their own order. */
class ListInsertAdapter(database: RoomDatabase, kind: Int) : EntityInsertAdapter(database, KINDS[kind]) {
    /**
     * This array holds the same table names in another order, so kind 6 here is CutoutBackground
     * (kind 0 in the first array). Valid kinds run from 0 to 16.
     */
    companion object {
        private val KINDS = arrayOf(
            "SplicingSticker", "Sticker", "StickerGroup", "StickerGroup", "StickerGroup", "Sticker", "CutoutBackground",
            "CutoutStencil", "FreeGroup", "FreeGroup", "Font", "CutoutStencil", "FreeSticker", "Mosaic", "PosterGroup",
            "PosterSticker", "SplicingGroup"
        )
    }
}
