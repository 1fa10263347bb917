package com.faceunity.fu_ui.data.remote

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import categorysync.CategoryDiffCallback
import com.fenvaro.camera.beauty.fu.data.base.FuRemoteDataService
import com.fenvaro.camera.beauty.fu.data.base.PreferenceStore
import com.fenvaro.camera.beauty.fu.data.base.StickerRepository
import com.fenvaro.camera.beauty.fu.data.base.entity.sticker.JsonGroup
import com.fenvaro.camera.beauty.fu.data.base.entity.sticker.StickerCategory
import listdiff.ListDiffer
import com.faceunity.fu_ui.database.dbBean.StickerBean
import scheduler.scheduleStickerWork
import stickersync.StickerDiffCallback

class ConfigFileAnalysisWork(
    appContext: Context,
    params: WorkerParameters,
    private val repository: StickerRepository,
    private val ossDataService: FuRemoteDataService,
    private val cndDataService: FuRemoteDataService
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val result : Result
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
                // Any CDN failure becomes null here, so the elvis falls through to OSS. An OSS
                // failure is not caught at this level and goes to the outer catch.
                null
            } ?: ossDataService.loadStickerConfig().let { jsonGroup ->
                ossDataService.loadStickerString().let { stringList ->
                    println("dbTest  FuOSSServices  stickerJsonGroup = ${jsonGroup.header}  stickerJsonGroup.stickerCategories.size = ${jsonGroup.stickerCategories.size}  stickerJsonGroup.stickers.size = ${jsonGroup.stickers.size}  stickerStringList.size = ${stringList.size}")
                    Pair(jsonGroup, stringList)
                }
            }
            pair.component1().run {
                val languageTag = PreferenceStore.storage().getString("key_language_tag", "") as String
                val isLanguageChanged = PreferenceStore.storage()
                    .getBoolean("key_is_language_changed", false)
                // Only the first header is read. An empty header list throws, which counts as a
                // failed attempt.
                val jsonHead = header[0]
                println("dbTest  jsonHead.version = ${jsonHead.version}")
                println("dbTest  jsonHead.versionSame() = ${jsonHead.isConfigVersionCurrent}  languageCode=$languageTag  isLanguageChanged=$isLanguageChanged")
                // When the config version is current, the database is rebuilt only if the language
                // flag is set. The flag is cleared only after the update succeeds, so a failed run
                // leaves it set for the next attempt.
                if (jsonHead.isConfigVersionCurrent) {
                    if (isLanguageChanged) {
                        localizeStrings(languageTag, pair.component2())
                        updateStickerDatabase(this)
                        PreferenceStore.put("key_is_language_changed", false)
                    }
                } else {
                    localizeStrings(languageTag, pair.component2())
                    updateStickerDatabase(this)
                    // The version is saved only after the database update completes. A failure
                    // before this point keeps the old version, so the next run repeats the update.
                    PreferenceStore.put("key_sticker_config_version", jsonHead.version)
                }
            }
            println("dbTest  insertStickerList finish")
            // The next run is scheduled only on success. Failed runs rely on WorkManager's retry
            // instead.
            scheduleStickerWork(WorkManager.getInstance(applicationContext))
            result =  Result.success()
        } catch (e: Exception) {
            println("dbTest  Exception  e = ${e.localizedMessage}")
            // runAttemptCount starts at 0, so attempts 0, 1 and 2 retry and attempt 3 fails. That
            // gives at most four runs.
            result = if (runAttemptCount >= 3) Result.failure() else Result.retry()
        }
        println("dbTest doWork() result:$result")
        return result
    }

    suspend fun updateStickerDatabase(
        jsonGroup: JsonGroup
    ) {
        val updateCategoryList = jsonGroup.stickerCategories
        // If two categories share a name, associateBy keeps the last one.
        val updateCategoryMap = updateCategoryList.associateBy { category -> category.name }
        val databaseCategoryList = repository.dao.getStickerCategories()
        val insertCategoryList = ArrayList<StickerCategory>()
        val keepCategoryList = ArrayList<StickerCategory>()
        val deleteCategoryList = ArrayList<StickerCategory>()
        // This is computed before any writes and passed to both callbacks, so both diffs agree on
        // whether this is a first fill.
        val isCategoryListEmpty = databaseCategoryList.isEmpty()
        ListDiffer(
            databaseCategoryList,
            updateCategoryList
        ) { category -> category.name }
            .calculate()
            .dispatchTo(
                CategoryDiffCallback(
                    isCategoryListEmpty,
                    insertCategoryList,
                    updateCategoryMap,
                    keepCategoryList,
                    deleteCategoryList
                )
            )
        println(
            "dbTest deleteCategoryList.size = ${deleteCategoryList.size}  deleteCategoryList=$deleteCategoryList  insertCategoryList.size = ${insertCategoryList.size}  insertCategoryList=$insertCategoryList  keepCategoryList.size = ${keepCategoryList.size}  keepCategoryList=$keepCategoryList"
        )
        // The sticker diff uses only the kept categories, not the newly inserted ones.
        val keepCategoryMap = keepCategoryList.associateBy { category -> category.name }
        val updateStickerList = jsonGroup.stickers
        val updateStickerMap = updateStickerList.associateBy { sticker -> sticker.stickerId }
        val databaseStickerList = repository.dao.getStickers()
        val insertStickerList = ArrayList<StickerBean>()
        val keepStickerList = ArrayList<StickerBean>()
        val deleteStickerList = ArrayList<StickerBean>()
        ListDiffer(
            databaseStickerList,
            updateStickerList
        ) { sticker -> sticker.stickerId }
            .calculate()
            .dispatchTo(
                StickerDiffCallback(
                    isCategoryListEmpty = isCategoryListEmpty,
                    keepCategoryMap = keepCategoryMap,
                    insertStickerList = insertStickerList,
                    updateStickerMap = updateStickerMap,
                    keepStickerList = keepStickerList,
                    deleteStickerList = deleteStickerList
                )
            )
        println("dbTest deleteStickerList.size = ${deleteStickerList.size}  deleteStickerList=$deleteStickerList  insertStickerList.size = ${insertStickerList.size}  insertStickerList=$insertStickerList  keepStickerList.size = ${keepStickerList.size}  keepStickerList=$keepStickerList")
        // Both diffs finish before any write, so an exception during diffing leaves the database
        // unchanged.
        repository.dao.deleteCategories(deleteCategoryList)
        repository.dao.insertCategories(insertCategoryList)
        repository.dao.updateCategories(keepCategoryList)
        repository.dao.deleteStickers(deleteStickerList)
        repository.dao.insertStickers(insertStickerList)
        repository.updateStickers(keepStickerList)
    }
}
