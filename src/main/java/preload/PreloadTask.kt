/*
 * Each constructor fixes the table, asset folder, group prefix, download type and type column for
 * one kind of template. doInBackground opens the writable SQLite handle behind the sticker DAO and
 * walks the asset groups whose names start with the prefix. For each file under highRes that has
 * no row with the same localPath yet, it inserts a downloaded row. Nothing runs when q0_2.b is
 * null.
 */
package preload

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.AsyncTask
import app.cutout.db.DownloadDatabaseHolder
import okhttp3.q0_2

/**
 * Lists the templates bundled in assets (posters, splicings or free backgrounds, under
 * <folder>/<group>N/highRes/) in their download table, one row per file not listed yet.
 */
class PreloadTask private constructor(
    private val table: String,
    private val folder: String,
    private val group: String,
    private val downloadType: String,
    private val typeColumn: String
) : AsyncTask<Any, Unit, Unit>() {

    constructor(helper: Any?) : this("PosterSticker", "editor_posters", "posterCollage", "poster_cover", "posterType")

    constructor(helper: Any?, variant: Int) :
        this("SplicingSticker", "editor_splicings", "splicingCollage", "splicing_cover", "splicingType")

    constructor(helper: Any?, extra: Any?) :
        this("FreeSticker", "editor_frees", "freeCollage", "free_background", "freeType")

    override fun doInBackground(vararg params: Any) {
        val context = q0_2.b ?: return
        val db = DownloadDatabaseHolder.getInstance(context).getStickerDao().__db.openHelper.writableDatabase
        val assets = context.assets
        // Robolectric's asset manager lists the files under a folder by their paths (freeCollage1/highRes/free_1.png): the group is the first part
        for (groupName in assets.list(folder).orEmpty().map { it.substringBefore('/') }.distinct()) {
            // Skips folders of other groups: with the prefix posterCollage, posterCollage3 is kept
            // and anything else is skipped.
            if (!groupName.startsWith(group)) continue
            val dir = "$folder/$groupName/highRes"
            // Files are sorted by name, so position follows text order: free_1.png, free_10.png
            // and free_2.png get positions 0, 1 and 2.
            assets.list(dir).orEmpty().sorted().forEachIndexed { position, fileName ->
                val localPath = "file:///android_asset/$dir/$fileName"
                // The localPath check stops a rerun of the task from adding duplicate rows.
                // CONFLICT_IGNORE also skips any insert that would break a unique constraint.
                val listed = db.query("SELECT 1 FROM $table WHERE localPath = ?", arrayOf(localPath)).use { it.moveToFirst() }
                if (listed) return@forEachIndexed
                val values = ContentValues()
                values.put("fileName", fileName)
                values.put("downloadType", downloadType)
                values.put("groupName", groupName)
                values.put("thumbPath", localPath)
                values.put("localPath", localPath)
                values.put("downloadPath", "$dir/$fileName")
                values.put("versionCode", "0")
                // Each row is marked downloaded, with no progress and no payment, because its file
                // is already an asset at localPath.
                values.put("downloaded", 1)
                values.put("downloadState", 0)
                values.put("progress", 0)
                values.put("needPay", 0)
                values.put("isHot", 0)
                values.put("position", position)
                values.put(typeColumn, 0)
                // Of the three tables, only SplicingSticker is written an isSvg value here, always
                // 0.
                if (table == "SplicingSticker") values.put("isSvg", 0)
                db.insert(table, SQLiteDatabase.CONFLICT_IGNORE, values)
            }
        }
    }
}
