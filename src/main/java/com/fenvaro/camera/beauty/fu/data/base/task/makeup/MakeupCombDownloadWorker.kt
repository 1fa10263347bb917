/*
 * Downloads one makeup combination bundle, named by the work input, into the app's files directory
 * and keeps its database row's download state in step. doWork reads the row and returns early when
 * the row is downloaded, local, none or downloading. Otherwise it marks the row as downloading,
 * streams the response body to makeup/comb/<name>, then stores the file path and the downloaded
 * state. On a thrown error or an empty body, the row goes back to the remote state.
 */
package com.fenvaro.camera.beauty.fu.data.base.task.makeup

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenvaro.camera.beauty.fu.data.base.FuRemoteDataService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dao.MakeupDao
import entity.MakeupCombEntity
import state.DownloadState
import java.io.File
import java.io.FileOutputStream

@HiltWorker
class MakeupCombDownloadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    val ossDataService: FuRemoteDataService,
    val cndDataService: FuRemoteDataService,
    val fuMakeupDataDao: MakeupDao,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Without the file name input there is nothing to look up, so the work fails at once.
        val fileName = inputData.getString("key_makeup_comb_file_name")
            ?: return Result.failure()

        var entity = fuMakeupDataDao.queryByFileName(fileName)

        if (entity?.state == DownloadState.STATE_DOWNLOADED
            || entity?.state == DownloadState.STATE_LOCAL
            || entity?.state == DownloadState.STATE_NONE
        ) {
            return Result.success()
        }

        // A row already in the downloading state is left alone, and the work still reports
        // success.
        if (entity?.state == DownloadState.STATE_DOWNLOADING) {
            return Result.success()
        }

        if (entity == null) {
            fuMakeupDataDao.insertOrUpdate(
                MakeupCombEntity(0, fileName, null, DownloadState.STATE_DOWNLOADING)
            )

            // The row is read back after the insert so that later updates write to the stored row.
            // If this read returns null, the ?. calls below skip every state update.
            entity = fuMakeupDataDao.queryByFileName(fileName)
        } else {
            entity.state = DownloadState.STATE_DOWNLOADING
            fuMakeupDataDao.insertOrUpdate(entity)
        }

        val responseBody = try {
            cndDataService.downloadMakeupCombBundle(fileName).execute().body()
        } catch (e: Exception) {
            // The row is set back to remote before the exception propagates out of doWork.
            resetToRemote(entity)
            throw e
        }
        if (responseBody != null) {
            val filePath = File(applicationContext.filesDir, "makeup/comb")

            if (!filePath.exists() || !filePath.isDirectory) {
                filePath.mkdirs()
            }

            val file = File(filePath, fileName)

            try {
                FileOutputStream(file).use {
                    responseBody.byteStream().use { input -> input.copyTo(it) }
                }
            } catch (e: Exception) {
                resetToRemote(entity)
                throw e
            }
            entity?.filePath = file.absolutePath
            entity?.state = DownloadState.STATE_DOWNLOADED
            entity?.let { entity -> fuMakeupDataDao.insertOrUpdate(entity) }

            return Result.success()
        } else {
            // download failed: fall back to the remote state without failing the work
            resetToRemote(entity)

            return Result.success()
        }
    }

    private suspend fun resetToRemote(entity: MakeupCombEntity?) {
        entity?.state = DownloadState.STATE_REMOTE
        entity?.let { fuMakeupDataDao.insertOrUpdate(it) }
    }
}
