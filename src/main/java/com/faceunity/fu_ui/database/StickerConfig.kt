/*
 * Two WorkManager coroutine workers keep a local sticker database in step with a remote config and
 * with local usage statistics. ConfigFileAnalysisWork loads the sticker config and string list
 * from the CDN client, falling back to the OSS client. When `versionSame()` returns false or a
 * language-change flag is set, it localizes the config and diffs it against stored rows into
 * delete, insert and update batches. After each successful load it schedules
 * RemoteUseCountAnalysisWork as a unique 12-hour periodic job, which turns per-sticker event
 * counts into stored use counts. Both workers retry on exceptions and give up with failure once
 * runAttemptCount reaches 3.
 */
package com.faceunity.fu_ui.database

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.faceunity.fu_ui.database.jsonBean.JsonGroup
import com.fenvaro.camera.beauty.fu.data.base.entity.sticker.JsonStringBean
import com.faceunity.fu_ui.database.repository.StickerRepository
import diff.ListDiff
import app.config.MmkvStore
import java.util.concurrent.TimeUnit

class StickerConfig {

    class ConfigFileAnalysisWork(
        val appContext: Context,
        params: WorkerParameters
    ) : CoroutineWorker(appContext, params) {

        override suspend fun doWork(): Result {
            // Holds the first failure from either stage. The lateinit values below are read only
            // while this is null, which means one load branch assigned both of them.
            var e: Exception? = null
            lateinit var stickerJsonGroup: JsonGroup
            lateinit var stickerStringList: List<JsonStringBean>
            try {
                stickerJsonGroup = CdnClient.cdnServices.loadStickerConfig()
                stickerStringList = CdnClient.cdnServices.loadStickerString()
                println("dbTest  FuCDNServices  stickerJsonGroup = ${stickerJsonGroup.header}  stickerJsonGroup.stickerCategories.size = ${stickerJsonGroup.stickerCategories.size}  stickerJsonGroup.stickers.size = ${stickerJsonGroup.stickers.size}  stickerStringList.size = ${stickerStringList.size}")
            } catch (exception: Exception) {
                // A failure in either CDN call reloads both values from OSS, including a failure
                // of the string list after the config already loaded. The config and strings that
                // get used therefore come from the same source.
                try {
                    // The CDN failed, fall back to OSS
                    stickerJsonGroup = OssClient.ossServices.loadStickerConfig()
                    stickerStringList = OssClient.ossServices.loadStickerString()
                    println("dbTest  FuOSSServices  stickerJsonGroup = ${stickerJsonGroup.header}  stickerJsonGroup.stickerCategories.size = ${stickerJsonGroup.stickerCategories.size}  stickerJsonGroup.stickers.size = ${stickerJsonGroup.stickers.size}  stickerStringList.size = ${stickerStringList.size}")
                } catch (exception: Exception) {
                    e = exception
                }
            }

            try {
                if (e == null) {
                    val languageCode = MmkvStore.getMmkv().decodeString("key_language_tag", "") as String
                    val languageChanged =
                        MmkvStore.getMmkv().decodeBool("key_is_language_changed", false) as Boolean
                    // An empty header list throws here; the outer catch records it, so the run
                    // ends as retry.
                    val jsonHead = stickerJsonGroup.header[0]
                    println("dbTest  jsonHead.version = ${jsonHead.version}")
                    println("dbTest  jsonHead.versionSame() = ${jsonHead.versionSame()}  languageCode=$languageCode  isLanguageChanged=$languageChanged")
                    // The version branch wins when both conditions hold. It does not clear the
                    // language flag, so a later run with the same version still syncs once more.
                    if (!jsonHead.versionSame()) {
                        syncStickerDatabase(
                            stickerJsonGroup.changeLanguageCode(
                                stickerStringList,
                                languageCode
                            )
                        )
                        // The version is stored only after the sync returns. If the sync throws,
                        // nothing is recorded and the retried run repeats the sync. The argument
                        // order is value first, then key.
                        MmkvStore.encode(
                            jsonHead.version,
                            "key_sticker_config_version"
                        )
                    } else if (languageChanged) {
                        syncStickerDatabase(
                            stickerJsonGroup.changeLanguageCode(
                                stickerStringList,
                                languageCode
                            )
                        )
                        MmkvStore.encode(
                            false,
                            "key_is_language_changed"
                        )
                    }
                    println("dbTest  insertStickerList finish")
                    // Reached after every successful load, even when nothing was synced; the KEEP
                    // policy makes repeated calls leave the existing schedule alone.
                    enqueueRemoteUseCount(appContext)
                }
            } catch (exception: Exception) {
                e = exception
            }
            var result = if (e != null) {
                println("dbTest  Exception  e = ${e.localizedMessage}")
                Result.retry()
            } else {
                Result.success()
            }
            // runAttemptCount starts at 0, so runs 0, 1 and 2 may retry. The run with count 3
            // turns a retry into a permanent failure.
            if (result is Result.Retry && runAttemptCount >= 3) {
                result = Result.failure()
            }
            val z = result is Result.Failure
            println("dbTest doWork() result:${result}")
            return result
        }

        /**
         * Brings the stored categories and stickers in line with the given config.
         */
        suspend fun syncStickerDatabase(stickerJsonGroup: JsonGroup) {
            val databaseRepository = StickerRepository.getInstance()
            val stickerCategories = stickerJsonGroup.stickerCategories
            // Keyed by name so kept categories take the new config's values. If two categories
            // share a name, the later one in the list wins.
            val map = stickerCategories.associateBy { it.name }
            val readCategoryList = databaseRepository.dao.getStickerCategories()
            val keepCategoryList = ArrayList<StickerCategory>()
            val deleteCategoryList = ArrayList<StickerCategory>()
            val insertCategoryList = ArrayList<StickerCategory>()
            // With no stored categories, every new category and sticker goes to insert, and no
            // stored row is deleted or updated in that run.
            val isReadCategoryEmpty = readCategoryList.isEmpty()
            // Sort the stored and the new categories into insert, keep and delete
            ListDiff(readCategoryList, stickerCategories) { oldItem, newItem -> oldItem.name == newItem.name }
                .calculate()
                .dispatchTo { oldCategory, newCategory ->
                    when {
                        // A null old item marks an entry present only in the new config; a null
                        // new item marks a stored entry missing from it.
                        isReadCategoryEmpty || oldCategory == null -> newCategory?.let(insertCategoryList::add)
                        newCategory == null -> deleteCategoryList.add(oldCategory)
                        else -> keepCategoryList.add(map.getValue(oldCategory.name))
                    }
                }
            println("dbTest deleteCategoryList.size = ${deleteCategoryList.size}  deleteCategoryList=$deleteCategoryList  insertCategoryList.size = ${insertCategoryList.size}  insertCategoryList=$insertCategoryList  keepCategoryList.size = ${keepCategoryList.size}  keepCategoryList=$keepCategoryList")
            // Name lookup used by the sticker pass to decide whether a matched sticker's category
            // survives.
            val keepCategoryMapNameKey = keepCategoryList.associateBy { it.name }
            val stickerBeans = stickerJsonGroup.stickers
            val stickerBeanMapIdKey =
                stickerBeans.associateBy { it.stickerId }
            val readStickerBeans = databaseRepository.dao.getStickers()
            val keepStickerList = ArrayList<StickerBean>()
            val deleteStickerList = ArrayList<StickerBean>()
            val insertStickerList = ArrayList<StickerBean>()
            // Sort the stored and the new stickers into insert, keep and delete
            ListDiff(readStickerBeans, stickerBeans) { oldItem, newItem -> oldItem.stickerId == newItem.stickerId }
                .calculate()
                .dispatchTo { oldBean, newBean ->
                    when {
                        // Kept stickers are replaced by the config's bean with the same id, so
                        // fields changed remotely reach the update call at the end.
                        isReadCategoryEmpty || oldBean == null -> newBean?.let(insertStickerList::add)
                        // A matched sticker is deleted when its category name is not among the
                        // kept categories nor among the categories being inserted in this run.
                        newBean == null || (!keepCategoryMapNameKey.containsKey(newBean.categoryName) && insertCategoryList.none { it.name == newBean.categoryName }) -> deleteStickerList.add(oldBean)
                        else -> keepStickerList.add(stickerBeanMapIdKey.getValue(oldBean.stickerId))
                    }
                }

            println("dbTest deleteStickerList.size = ${deleteStickerList.size}  deleteStickerList=$deleteStickerList  insertStickerList.size = ${insertStickerList.size}  insertStickerList=$insertStickerList  keepStickerList.size = ${keepStickerList.size}  keepStickerList=$keepStickerList")
            // Categories are written before stickers, and within each kind deletes run before
            // inserts and updates. Kept stickers go through the repository rather than the DAO.
            databaseRepository.dao.deleteCategories(deleteCategoryList)
            databaseRepository.dao.insertCategories(insertCategoryList)
            databaseRepository.dao.updateCategories(keepCategoryList)
            databaseRepository.dao.deleteStickers(deleteStickerList)
            databaseRepository.dao.insertStickers(insertStickerList)
            databaseRepository.updateStickers(keepStickerList)
        }

        companion object {

            /**
             * Schedules the periodic use count sync, keeping an already scheduled one.
             */
            fun enqueueRemoteUseCount(context: Context) {
                // The use-count job runs only while a network connection is available.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val newSetups = PeriodicWorkRequestBuilder<RemoteUseCountAnalysisWork>(
                    12,
                    TimeUnit.HOURS
                ).addTag("remoteUseCountAnalysis")
                    .setConstraints(constraints).build()
                // KEEP leaves an already enqueued job with this name untouched, so each config run
                // does not restart the 12-hour period.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "remoteUseCountAnalysis",
                    ExistingPeriodicWorkPolicy.KEEP,
                    newSetups
                )
            }
        }
    }

    class RemoteUseCountAnalysisWork(appContext: Context, params: WorkerParameters) :
        CoroutineWorker(appContext, params) {
        /**
         * Reads event counts, takes the sticker id from each event name and hands (id, count)
         * pairs to updateStickerUseCounts. Any exception, including a malformed event name, yields
         * retry under the same three-attempt limit as the config worker.
         */
        override suspend fun doWork(): Result {
            var result = try {
                val queryTimesByEvent =
                    statistics.QueryEventUtils.queryEvent(applicationContext)
                val readStickerBeanMapIdKey = ArrayList<Pair<Int, Int>>()
                // Sorted ascending by count. If an id appears twice, both pairs are kept and the
                // higher count comes later.
                queryTimesByEvent.sortedBy { it.value }.forEach {
                    // The third colon-separated field is the id, e.g. "a:b:42" gives 42. Fewer
                    // than three fields or a non-numeric field throws and leads to retry.
                    val stickerId = it.eventName.split(":")[2].toInt()
                    println("dbTest RemoteUseCountAnalysisWork stickerId:${stickerId}  it.value:${it.value}")
                    readStickerBeanMapIdKey.add(Pair(stickerId, it.value))
                }
                updateStickerUseCounts(readStickerBeanMapIdKey)
                Result.success()
            } catch (e: java.lang.Exception) {
                Result.retry()
            }
            if (result is Result.Retry && runAttemptCount >= 3) {
                result = Result.failure()
            }
            val z = result is Result.Failure
            println("dbTest RemoteUseCountAnalysisWork result:${result}")
            return result
        }

        /**
         * Maps each (stickerId, count) pair onto the stored sticker with that id and writes the
         * results in one repository update.
         */
        suspend fun updateStickerUseCounts(readStickerBeanMapIdKey: ArrayList<Pair<Int, Int>>) {
            val databaseRepository = StickerRepository.getInstance()
            val stickerBeanMap =
                databaseRepository.dao.getStickers().associateBy { it.stickerId }
            val updateStickerList = ArrayList<StickerBean>()
            readStickerBeanMapIdKey.forEach {
                // Works on a copy, so the beans in the lookup map stay unchanged. Ids with no
                // stored sticker give null and are skipped.
                val stickerBean = stickerBeanMap[it.first]?.copy()
                // The pair's second value overwrites the stored count; it is not added to it.
                stickerBean?.userCount = it.second
                stickerBean?.apply(updateStickerList::add)
            }
            Log.e("dbTest", "syncDb  updateStickerList.size: ${updateStickerList.size}")
            StickerRepository.getInstance()
                .updateStickers(updateStickerList)
        }
    }
}
