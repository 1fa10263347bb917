/*
 * Builds a random list of hot templates and emits it once to the collector. It draws a random
 * poster group number and a random splicing group number, then reads every row of the matching
 * group from PosterSticker and from SplicingSticker with Room cursor queries. From the posters it
 * keeps a run of up to four consecutive rows, and from the splicing rows it keeps one. Each kept
 * row becomes a HotTemplateData holding its thumbnail path, the group number drawn at the start,
 * its file name and its kind.
 */
package com.faceunity.camera4.view

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.download.model.PlaylistEntry
import app.download.model.ShareEntry
import kotlin.jvm.internal.j_2
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector
import reflect.CoroutineUtils
import app.effect.data.HotTemplateData
import app.effect.data.HotTemplateKind
import app.serial.ContextUtils

class RandomStickerLoadCoroutine(private val viewModel: ExportViewModel) {

    suspend operator fun invoke(collector: FlowCollector<List<HotTemplateData>>, timestamp: Long) {
        // Posters fill this list in order, and the splicing item is then slotted in. The list is
        // emitted even when both queries find nothing.
        val randomCategories = ArrayList<HotTemplateData>()

        // nextInt's upper bound is exclusive, so posters draw from 1 to 9 and splicing from 2 to
        // 9; a draw of 3 selects the group "posterCollage3". Each draw uses a fresh Random seeded
        // from nanoTime, and the drawn number is also stored in every HotTemplateData built from
        // that group.
        var minRationalityIndex = Random(System.nanoTime()).nextInt(1, 10)
        var minCommunicateIndex = Random(System.nanoTime()).nextInt(2, 10)

        var posterIndex: String = "posterCollage" + minRationalityIndex
        // The query takes one bind argument, the group name; the query object is acquired from
        // Room's pool and released in the finally block below.
        val posterQuery = RoomSQLiteQuery.acquire("SELECT * FROM PosterSticker WHERE groupName = ?", 1)
        if (posterIndex == null) {
            posterQuery.bindNull(1)
        } else {
            posterQuery.bindString(1, posterIndex)
        }
        val posterDatabase = viewModel.database.__db
        // This Room check runs before the blocking cursor query on the database.
        posterDatabase.assertNotSuspendingTransaction()
        val posterCursor: Cursor = CoroutineUtils.query(posterDatabase, posterQuery, false)
        // Column indices are looked up once before the loop, and each row then becomes a
        // PlaylistEntry. The finally block closes the cursor and releases the query even if
        // reading a row throws.
        val fea2 = try {
            val posterTypeIndex = j_2.k(posterCursor, "posterType")
            val positionIndex = j_2.k(posterCursor, "position")
            val needPayIndex = j_2.k(posterCursor, "needPay")
            val progressIndex = j_2.k(posterCursor, "progress")
            val downloadStateIndex = j_2.k(posterCursor, "downloadState")
            val isHotIndex = j_2.k(posterCursor, "isHot")
            val idIndex = j_2.k(posterCursor, "id")
            val fileNameIndex = j_2.k(posterCursor, "fileName")
            val downloadPathIndex = j_2.k(posterCursor, "downloadPath")
            val downloadedIndex = j_2.k(posterCursor, "downloaded")
            val localPathIndex = j_2.k(posterCursor, "localPath")
            val groupNameIndex = j_2.k(posterCursor, "groupName")
            val downloadTypeIndex = j_2.k(posterCursor, "downloadType")
            val thumbPathIndex = j_2.k(posterCursor, "thumbPath")
            val versionCodeIndex = j_2.k(posterCursor, "versionCode")
            val stickers = ArrayList<PlaylistEntry>(posterCursor.count)
            while (posterCursor.moveToNext()) {
                val id = posterCursor.getLong(idIndex)
                val fileName = posterCursor.getString(fileNameIndex)
                val downloadType = posterCursor.getString(downloadTypeIndex)
                val sticker = PlaylistEntry(id, downloadType, fileName)
                sticker.posterType = posterCursor.getInt(posterTypeIndex)
                sticker.position = posterCursor.getInt(positionIndex)
                // Flags are stored as integers, so any non-zero value reads as true.
                sticker.needPay = posterCursor.getInt(needPayIndex) != 0
                sticker.progress = posterCursor.getInt(progressIndex)
                sticker.downloadState = posterCursor.getInt(downloadStateIndex)
                sticker.isHot = posterCursor.getInt(isHotIndex) != 0
                sticker.downloadPath = posterCursor.getString(downloadPathIndex)
                sticker.downloaded = posterCursor.getInt(downloadedIndex) != 0
                sticker.localPath = posterCursor.getString(localPathIndex)
                sticker.groupName = posterCursor.getString(groupNameIndex)
                sticker.thumbPath = posterCursor.getString(thumbPathIndex)
                sticker.versionCode = posterCursor.getString(versionCodeIndex)
                stickers.add(sticker)
            }
            stickers
        } finally {
            posterCursor.close()
            posterQuery.release()
        }

        var collageUrl: String = "splicingCollage" + minCommunicateIndex
        val splicingQuery = RoomSQLiteQuery.acquire("SELECT * FROM SplicingSticker WHERE groupName = ?", 1)
        if (collageUrl == null) {
            splicingQuery.bindNull(1)
        } else {
            splicingQuery.bindString(1, collageUrl)
        }
        val splicingDatabase = viewModel.database.__db
        splicingDatabase.assertNotSuspendingTransaction()
        val splicingCursor: Cursor = CoroutineUtils.query(splicingDatabase, splicingQuery, false)
        // The same mapping as the poster block, but into ShareEntry, with splicingType and the
        // extra isSvg flag.
        val fea = try {
            val splicingTypeIndex = j_2.k(splicingCursor, "splicingType")
            val positionIndex = j_2.k(splicingCursor, "position")
            val needPayIndex = j_2.k(splicingCursor, "needPay")
            val progressIndex = j_2.k(splicingCursor, "progress")
            val downloadStateIndex = j_2.k(splicingCursor, "downloadState")
            val isHotIndex = j_2.k(splicingCursor, "isHot")
            val isSvgIndex = j_2.k(splicingCursor, "isSvg")
            val idIndex = j_2.k(splicingCursor, "id")
            val fileNameIndex = j_2.k(splicingCursor, "fileName")
            val downloadPathIndex = j_2.k(splicingCursor, "downloadPath")
            val downloadedIndex = j_2.k(splicingCursor, "downloaded")
            val localPathIndex = j_2.k(splicingCursor, "localPath")
            val groupNameIndex = j_2.k(splicingCursor, "groupName")
            val downloadTypeIndex = j_2.k(splicingCursor, "downloadType")
            val thumbPathIndex = j_2.k(splicingCursor, "thumbPath")
            val versionCodeIndex = j_2.k(splicingCursor, "versionCode")
            val stickers = ArrayList<ShareEntry>(splicingCursor.count)
            while (splicingCursor.moveToNext()) {
                val id = splicingCursor.getLong(idIndex)
                val fileName = splicingCursor.getString(fileNameIndex)
                val downloadType = splicingCursor.getString(downloadTypeIndex)
                val sticker = ShareEntry(id, downloadType, fileName)
                sticker.splicingType = splicingCursor.getInt(splicingTypeIndex)
                sticker.position = splicingCursor.getInt(positionIndex)
                sticker.needPay = splicingCursor.getInt(needPayIndex) != 0
                sticker.progress = splicingCursor.getInt(progressIndex)
                sticker.downloadState = splicingCursor.getInt(downloadStateIndex)
                sticker.isHot = splicingCursor.getInt(isHotIndex) != 0
                sticker.isSvg = splicingCursor.getInt(isSvgIndex) != 0
                sticker.downloadPath = splicingCursor.getString(downloadPathIndex)
                sticker.downloaded = splicingCursor.getInt(downloadedIndex) != 0
                sticker.localPath = splicingCursor.getString(localPathIndex)
                sticker.groupName = splicingCursor.getString(groupNameIndex)
                sticker.thumbPath = splicingCursor.getString(thumbPathIndex)
                sticker.versionCode = splicingCursor.getString(versionCodeIndex)
                stickers.add(sticker)
            }
            stickers
        } finally {
            splicingCursor.close()
            splicingQuery.release()
        }

        // With more than four posters, a window of four consecutive rows is taken at a random
        // start. Because the bound is exclusive, the start runs from 0 to size-5, so six rows give
        // a start of 0 or 1. Four or fewer rows are all kept.
        val posterDataList = if (fea2.size > 4) {
            val index = Random(System.nanoTime()).nextInt(0, fea2.size - 4)
            fea2.subList(index, index + 4)
        } else {
            fea2
        }
        posterDataList.forEach {
            // A bundled poster (posterType 0) keeps its asset path, as the bundled strip below does.
            val thumbPath = if (it.posterType == 0) it.thumbPath else androidx.activity.h_2.z(ContextUtils.getBasePath(), it.thumbPath)
            // Every poster in the window is added in cursor order, tagged with the poster group
            // number.
            randomCategories.add(
                HotTemplateData(
                    thumbPath,
                    minRationalityIndex, it.fileName, HotTemplateKind.POSTER
                )
            )
        }

        // When there are splicing rows, exactly one is chosen uniformly; with none, only posters
        // are emitted.
        if (fea.isNotEmpty()) {
            val randomIndex = Random(System.nanoTime()).nextInt(0, fea.size)
            fea[randomIndex].let {
                // Only splicingType 1 goes through h_2.z with the base path; other types keep the
                // stored thumbPath unchanged.
                val thumbPath = if (it.splicingType == 1) {
                    androidx.activity.h_2.z(ContextUtils.getBasePath(), it.thumbPath)
                } else it.thumbPath

                val offData = HotTemplateData(
                    thumbPath,
                    minCommunicateIndex,
                    it.fileName,
                    HotTemplateKind.SPLICING
                )
                // The splicing template goes second when posters were added
                if (randomCategories.isNotEmpty()) {
                    // Index 1 puts the splicing item right after the first poster, so posters A,
                    // B, C become A, splice, B, C.
                    randomCategories.add(1, offData)
                } else {
                    randomCategories.add(offData)
                }
            }
        }

        // Each call emits a single list, and the timestamp argument has no effect on what is
        // chosen.
        collector.emit(randomCategories)
    }
}
