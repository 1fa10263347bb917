package com.fenvaro.lib.photos.stickershop.prepare

import android.content.Context
import app.cutout.db.DownloadDatabaseHolder
import app.cutout.db.DownloadSchema
import app.cutout.db.EntityInsertAdapter
import app.filter.ItemFilter
import com.alibaba.fastjson.JSONObject

/**
 * Stores a downloaded catalogue: each named table's array (keys = column names) is written to the
 * download database. A row is replaced only when it is new or its versionCode changed, so files
 * already downloaded stay recorded.
 */
class CatalogueImport(private vararg val tables: String) : ItemFilter {
    override fun accept(json: JSONObject, context: Context): Boolean {
        val db = DownloadDatabaseHolder.getInstance(context).stickerDao.db
        db.runInTransaction {
            for (table in tables) {
                val items = json.getJSONArray(table) ?: continue
                val adapter = EntityInsertAdapter(db, table)
                for (i in 0 until items.size) {
                    val entry = DownloadSchema.fromJson(table, items.getJSONObject(i))
                    val stored = db.query("SELECT versionCode FROM `$table` WHERE id = ?", arrayOf(entry.id))
                        .use { if (it.moveToFirst()) arrayOf(it.getString(0)) else null }
                    if (stored == null || stored[0] != entry.versionCode) adapter.insert(entry)
                }
            }
        }
        return true
    }
}
