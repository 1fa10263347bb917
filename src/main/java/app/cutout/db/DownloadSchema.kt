/*
 * Describes the tables of a Room database as compact "name:kind" strings. columns() expands these
 * strings into one column list, and the create, upgrade, insert and bind steps all use that list.
 * Because of this, column order and placeholder positions always agree. fromJson builds entities
 * from catalogue JSON, and DownloadMigration applies upgrade for every version step.
 */
package app.cutout.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.download.model.*
import com.alibaba.fastjson.JSONObject

/** The 13 tables of "download-db": columns named as the entity fields of app.download.model. */
object DownloadSchema {
    private const val BASE = "fileName:T downloadPath:T downloaded:I localPath:T groupName:T downloadType:T thumbPath:T versionCode:T"
    private const val GROUP = "storeImg:T needPay:I position:I bgColor:T enName:T"
    /**
     * GROUP and ITEM are shared fragments placed in front of the group tables and the item tables.
     */
    private const val ITEM = "position:I needPay:I progress:I downloadState:I isHot:I"

    /**
     * Because linkedMapOf keeps declaration order, create, drop and upgrade visit the tables in
     * the order listed.
     */
    @JvmField
    val TABLES: Map<String, String> = linkedMapOf(
        "Sticker" to "type:I position:I lastClickTime:I clickCount:I isSvg:I",
        "StickerGroup" to "$GROUP type:I downloadTime:I shopPosition:I displayImg:T modelImg:T stickerSize:I",
        "PosterSticker" to "$ITEM posterType:I",
        "PosterGroup" to "$GROUP posterType:I",
        "SplicingSticker" to "$ITEM splicingType:I isSvg:I",
        "SplicingGroup" to "$GROUP splicingType:I",
        "FreeSticker" to "$ITEM freeType:I",
        "FreeGroup" to "$GROUP freeType:I",
        "CutoutBackground" to "$ITEM cutoutBackgroundType:I cutoutGroupName:T thumbHigh:T width:I height:I",
        "CutoutStencil" to "$ITEM cutoutStencilType:I cutoutGroupName:T cutoutThumbPath:T cutoutThumbHigh:T cutoutCoverPath:T " +
            "cutoutBackgroundPath:T cutoutX:I cutoutY:I isCutoutTransparent:I isBackgroundColor:I cutoutBackgroundColor:T " +
            "cutoutWidth:I cutoutHeight:I cutoutScale:I cutoutFilterName:T cutoutStrokePosition:I cutoutCoverLocalPath:T " +
            "cutoutBackgroundLocalPath:T cutoutCoverName:T cutoutBackgroundName:T cutoutThumbName:T cutoutThumbLocalPath:T " +
            "isCutoutCenter:I cutoutStrokeColorPosition:I cutoutStrokeColor:T cutoutRotate:I isCutoutShow:I",
        "Mosaic" to "$ITEM mosaicType:I mosaicHeightThumb:T mosaicId:I",
        "Font" to "$ITEM fontType:I fontName:T shopPosition:I"
    )

    /** The entity class of each table and the download type its files are kept under. */
    @JvmField
    val ENTITIES: Map<String, Pair<Class<out MediaEntry>, String>> = mapOf(
        "Sticker" to (CacheEntry::class.java to "sticker"), "StickerGroup" to (TrashEntry::class.java to "sticker"),
        "PosterSticker" to (PlaylistEntry::class.java to "poster_cover"), "PosterGroup" to (FolderRef::class.java to "poster_cover"),
        "SplicingSticker" to (ShareEntry::class.java to "splicing_cover"), "SplicingGroup" to (PlaylistRef::class.java to "splicing_cover"),
        "FreeSticker" to (PhotoEntry::class.java to "free_background"), "FreeGroup" to (DocumentRef::class.java to "free_background"),
        "CutoutBackground" to (ImageEntry::class.java to "cutout_background"), "CutoutStencil" to (VideoEntry::class.java to "cutout_stencil"),
        "Mosaic" to (GifEntry::class.java to "mosaic"), "Font" to (DocumentEntry::class.java to "font")
    )

    /** A row of table from a catalogue entry whose keys are the column names. */
    @JvmStatic
    fun fromJson(table: String, json: JSONObject): MediaEntry {
        // An unknown table name throws NoSuchElementException. When downloadType is missing, the
        // entity gets the default type listed here.
        val (cls, type) = ENTITIES.getValue(table)
        // Long::class.java is the primitive long, so each entity needs a public constructor taking
        // (long, String, String). A missing "id" becomes 0 here.
        val entry = cls.getConstructor(Long::class.java, String::class.java, String::class.java)
            .newInstance(json.getLongValue("id"), json.getString("downloadType") ?: type, json.getString("fileName"))
        for ((name, _) in columns(table)) {
            // The two constructor fields and any keys absent from the JSON are skipped, so those
            // fields keep the constructor's values.
            if (name == "downloadType" || name == "fileName" || !json.containsKey(name)) continue
            // Every column needs a public field of the same name, otherwise getField throws
            // NoSuchFieldException.
            val field = cls.getField(name)
            field.set(entry, json.getObject(name, field.type))
        }
        return entry
    }

    /** Column name to "T" (TEXT) or "I" (INTEGER NOT NULL), all but id. */
    @JvmStatic
    fun columns(table: String): List<Pair<String, String>> =
        ("$BASE ${TABLES.getValue(table)}").split(' ').map { it.substringBefore(':') to it.substringAfter(':') }

    /**
     * The id column comes first, followed by the columns in list order. IF NOT EXISTS leaves an
     * existing table untouched.
     */
    private fun ddl(table: String) = "CREATE TABLE IF NOT EXISTS `$table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        columns(table).joinToString(", ") { "`${it.first}` ${type(it.second)}" } + ")"

    /**
     * The default of 0 lets ALTER TABLE add a NOT NULL column to a table that already has rows,
     * which SQLite rejects when there is no default.
     */
    private fun type(t: String) = if (t == "T") "TEXT" else "INTEGER NOT NULL DEFAULT 0"

    @JvmStatic
    fun createAllTables(db: SupportSQLiteDatabase) {
        for (t in TABLES.keys) db.execSQL(ddl(t))
    }

    @JvmStatic
    fun dropAllTables(db: SupportSQLiteDatabase) {
        for (t in TABLES.keys) db.execSQL("DROP TABLE IF EXISTS `$t`")
    }

    /** Brings an older database to this schema: missing tables are created and missing columns added. */
    @JvmStatic
    fun upgrade(db: SupportSQLiteDatabase) {
        for (t in TABLES.keys) {
            // Creates the table if it is missing, and otherwise does nothing.
            db.execSQL(ddl(t))
            val present = HashSet<String>()
            db.query("PRAGMA table_info(`$t`)").use { c -> while (c.moveToNext()) present.add(c.getString(c.getColumnIndexOrThrow("name"))) }
            // Only missing columns are added, and existing or extra columns are kept. For example,
            // a Font table without shopPosition gets "ALTER TABLE `Font` ADD COLUMN `shopPosition`
            // INTEGER NOT NULL DEFAULT 0".
            for ((name, kind) in columns(t)) if (name !in present) db.execSQL("ALTER TABLE `$t` ADD COLUMN `$name` ${type(kind)}")
        }
    }

    /**
     * Placeholder 1 is the id, and nullif turns an id of 0 into NULL so that AUTOINCREMENT assigns
     * a new one. A non-zero id replaces the existing row with that id.
     */
    @JvmStatic
    fun insertSql(table: String) = "INSERT OR REPLACE INTO `$table` (`id`," + columns(table).joinToString(",") { "`${it.first}`" } +
        ") VALUES (nullif(?, 0)," + columns(table).joinToString(",") { "?" } + ")"

    /** Binds id and every column from the entity's public field of the same name. */
    @JvmStatic
    fun bind(statement: SupportSQLiteStatement, entity: Any, table: String) {
        val cls = entity.javaClass
        // id must be a public field holding a long.
        statement.bindLong(1, cls.getField("id").getLong(entity))
        // The column at list index i binds to placeholder i + 2, because placeholder 1 is the id.
        // For example, fileName at index 0 binds to 2.
        columns(table).forEachIndexed { i, (name, _) ->
            when (val v = cls.getField(name).get(entity)) {
                // Null values bind as NULL, booleans as 1 or 0, numbers as long and anything else
                // as its text.
                null -> statement.bindNull(i + 2)
                is Boolean -> statement.bindLong(i + 2, if (v) 1L else 0L)
                is Number -> statement.bindLong(i + 2, v.toLong())
                else -> statement.bindString(i + 2, v.toString())
            }
        }
    }
}

/** Every step up to version 11 brings the database to the current schema. */
class DownloadMigration(start: Int, end: Int) : Migration(start, end) {
    /**
     * Every start and end version runs the same additive upgrade, so a step of any size reaches
     * the schema above.
     */
    override fun migrate(db: SupportSQLiteDatabase) = DownloadSchema.upgrade(db)
}
