/*
 * A background worker pulls the sticker configuration and a string list from a remote service,
 * trying the CDN source and then the OSS source. It reconciles the local category and sticker
 * tables with that configuration when the header's versionSame() check fails or a stored
 * language-changed flag is set. The stored flag or config version is written only after the
 * database update finishes. A successful run schedules the next sticker work; a failed one is
 * retried until the attempt limit.
 */
package com.faceunity.fu_ui.data.remote

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenvaro.camera.beauty.fu.data.base.FuRemoteDataService
import app.config.MmkvStore
import com.faceunity.fu_ui.database.repository.StickerRepository
import com.faceunity.fu_ui.database.jsonBean.JsonGroup
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.faceunity.fu_ui.database.dbBean.StickerBean
import scheduler.scheduleStickerWork

/**
 * Both sources share the FuRemoteDataService type, so which one is tried first depends only on
 * constructor argument order.
 */
class ConfigFileAnalysisWork(
    appContext: Context,
    params: WorkerParameters,
    private val repository: StickerRepository,
    private val ossDataService: FuRemoteDataService,
    private val cndDataService: FuRemoteDataService
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        var result : Result
        try {
            // The CDN source is tried first; any failure falls back to the OSS source.
            val pair = try {
                cndDataService.loadStickerConfig().let { jsonGroup ->
                    cndDataService.loadStickerString().let { stringList ->
                        println("dbTest  FuCDNServices  stickerJsonGroup = ${jsonGroup.header}  stickerJsonGroup.stickerCategories.size = ${jsonGroup.stickerCategories.size}  stickerJsonGroup.stickers.size = ${jsonGroup.stickers.size}  stickerStringList.size = ${stringList.size}")
                        Pair(jsonGroup, stringList)
                    }
                }
            } catch (e: Exception) {
                // A null here makes the elvis fall through to the OSS source; a failure in the OSS
                // load is not caught here and reaches the outer catch.
                null
            } ?: ossDataService.loadStickerConfig().let { jsonGroup ->
                ossDataService.loadStickerString().let { stringList ->
                    println("dbTest  FuOSSServices  stickerJsonGroup = ${jsonGroup.header}  stickerJsonGroup.stickerCategories.size = ${jsonGroup.stickerCategories.size}  stickerJsonGroup.stickers.size = ${jsonGroup.stickers.size}  stickerStringList.size = ${stringList.size}")
                    Pair(jsonGroup, stringList)
                }
            }
            // component1 is the JsonGroup, so inside run both `header` and `this` refer to that
            // configuration.
            pair.component1().run {
                // The empty default covers a tag that was never stored.
                val languageTag = MmkvStore.getMmkv().decodeString("key_language_tag", "") as String
                val isLanguageChanged = MmkvStore.getMmkv().decodeBool("key_is_language_changed", false)
                // An empty header list throws here, which the outer catch turns into a retry.
                val jsonHead = header[0]
                println("dbTest  jsonHead.version = ${jsonHead.version}")
                println("dbTest  jsonHead.versionSame() = ${jsonHead.versionSame()}  languageCode=$languageTag  isLanguageChanged=$isLanguageChanged")
                // Writing the flag or version only after updateStickerDatabase returns means a
                // throw leaves them unchanged, so the retry repeats the whole update.
                if (jsonHead.versionSame()) {
                    if (isLanguageChanged) {
                        changeLanguageCode(pair.component2(), languageTag)
                        updateStickerDatabase(this)
                        MmkvStore.encode(false, "key_is_language_changed")
                    }
                } else {
                    changeLanguageCode(pair.component2(), languageTag)
                    updateStickerDatabase(this)
                    MmkvStore.encode(jsonHead.version, "key_sticker_config_version")
                }
            }
            println("dbTest  insertStickerList finish")
            // Reached only when nothing above threw, so a failed run does not schedule further
            // work.
            scheduleStickerWork(WorkManager.getInstance(applicationContext))
            result =  Result.success()
        } catch (e: Exception) {
            println("dbTest  Exception  e = ${e.localizedMessage}")
            // runAttemptCount starts at 0, so runs with counts 0, 1 and 2 ask for a retry and the
            // run with count 3 fails, giving four runs at most.
            result = if (runAttemptCount >= 3) Result.failure() else Result.retry()
        }
        println("dbTest doWork() result:$result")
        return result
    }

    /**
     * Diffs the configuration against the stored tables by category name and sticker id, then
     * applies the deletes, inserts and updates.
     */
    suspend fun updateStickerDatabase(
        jsonGroup: JsonGroup
    ) {
        val updateCategoryList = jsonGroup.stickerCategories
        // associateBy keeps the last entry for a repeated name, so duplicate categories in the
        // config collapse to one.
        val updateCategoryMap = updateCategoryList.associateBy { category -> category.name }
        val databaseCategoryList = repository.dao.getStickerCategories()
        val insertCategoryList = ArrayList<StickerCategory>()
        val keepCategoryList = ArrayList<StickerCategory>()
        val deleteCategoryList = ArrayList<StickerCategory>()
        val isCategoryListEmpty = databaseCategoryList.isEmpty()
        val databaseCategoryMap = databaseCategoryList.associateBy { category -> category.name }
        // With an empty table every config category is inserted; otherwise new names are
        // inserted, known names kept with the config's values and names gone from the config deleted.
        updateCategoryMap.values.forEach { category ->
            if (isCategoryListEmpty || category.name !in databaseCategoryMap) insertCategoryList.add(category) else keepCategoryList.add(category)
        }
        // For example, stored categories A and B against a config holding B and C delete A, keep B
        // and insert C.
        databaseCategoryList.filterTo(deleteCategoryList) { category -> category.name !in updateCategoryMap }
        println(
            "dbTest deleteCategoryList.size = ${deleteCategoryList.size}  deleteCategoryList=$deleteCategoryList  insertCategoryList.size = ${insertCategoryList.size}  insertCategoryList=$insertCategoryList  keepCategoryList.size = ${keepCategoryList.size}  keepCategoryList=$keepCategoryList"
        )
        // The sticker diff uses every category in the config, kept or newly inserted.
        val keepCategoryMap = keepCategoryList.associateBy { category -> category.name }
        val updateStickerList = jsonGroup.stickers
        // A repeated stickerId also collapses to the last sticker in the config.
        val updateStickerMap = updateStickerList.associateBy { sticker -> sticker.stickerId }
        val databaseStickerList = repository.dao.getStickers()
        val insertStickerList = ArrayList<StickerBean>()
        val keepStickerList = ArrayList<StickerBean>()
        val deleteStickerList = ArrayList<StickerBean>()
        val databaseStickerMap = databaseStickerList.associateBy { sticker -> sticker.stickerId }
        // A known sticker is kept only while its category is in the config; it keeps its download state and
        // use count unless its bundle changed, which marks it new so it is downloaded again.
        updateStickerMap.values.forEach { sticker ->
            val stored = databaseStickerMap[sticker.stickerId]
            // With an empty category table, every config sticker is inserted, even ones whose ids
            // are already stored.
            if (isCategoryListEmpty || stored == null) {
                insertStickerList.add(sticker)
            } else if (sticker.categoryName in updateCategoryMap) {
                sticker.userCount = stored.userCount
                // For example, a stored bundle "x" and a config bundle "y" leave downloadState at
                // the config's value and set isNewOrUpdate.
                if (sticker.bundleName == stored.bundleName) sticker.downloadState = stored.downloadState else sticker.isNewOrUpdate = true
                keepStickerList.add(sticker)
            }
        }
        databaseStickerList.filterTo(deleteStickerList) { sticker ->
            val update = updateStickerMap[sticker.stickerId]
            // With an empty category table, only stored stickers whose ids are missing from the
            // config are deleted.
            update == null || (!isCategoryListEmpty && update.categoryName !in updateCategoryMap)
        }
        println("dbTest deleteStickerList.size = ${deleteStickerList.size}  deleteStickerList=$deleteStickerList  insertStickerList.size = ${insertStickerList.size}  insertStickerList=$insertStickerList  keepStickerList.size = ${keepStickerList.size}  keepStickerList=$keepStickerList")
        // Categories are written before stickers, and kept stickers go through the repository
        // rather than straight to the dao.
        repository.dao.deleteCategories(deleteCategoryList)
        repository.dao.insertCategories(insertCategoryList)
        repository.dao.updateCategories(keepCategoryList)
        repository.dao.deleteStickers(deleteStickerList)
        repository.dao.insertStickers(insertStickerList)
        repository.updateStickers(keepStickerList)
    }
}
