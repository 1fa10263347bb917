/*
 * Lets WorkManager build three sticker workers whose constructors need more than a context and
 * parameters: the shared StickerRepository and one or both remote services. Any other class name
 * yields null, which leaves WorkManager to create that worker its default way. Both services are
 * built once in the companion with the same client factory and Gson converter, and they differ
 * only in base URL.
 */
package com.fenvaro.camera.beauty.fu.data.base

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.faceunity.fu_ui.data.remote.ConfigFileAnalysisWork
import com.faceunity.fu_ui.data.remote.RemoteUseCountAnalysisWork
import com.faceunity.fu_ui.data.remote.StickerDownloadWorker
import com.faceunity.fu_ui.database.repository.StickerRepository
import com.fenvaro.lib.photos.download.remote.ContentClient
import com.google.gson.Gson
import converter.JsonConverterFactory
import retrofit2.Retrofit

/** Builds the app's workers with what they need: the sticker repository and the CDN and OSS services. */
class StickerWorkerFactory : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Fetched on each call, so a worker gets whatever getInstance returns when that worker is
        // created.
        val repository = StickerRepository.getInstance()
        return when (workerClassName) {
            // Matched against the fully qualified class name, which is what WorkManager passes for
            // an enqueued worker.
            ConfigFileAnalysisWork::class.java.name -> ConfigFileAnalysisWork(appContext, workerParameters, repository, ossService, cdnService)
            RemoteUseCountAnalysisWork::class.java.name -> RemoteUseCountAnalysisWork(appContext, workerParameters, repository)
            StickerDownloadWorker::class.java.name -> StickerDownloadWorker(appContext, workerParameters, repository, cdnService)
            else -> null
        }
    }

    companion object {
        /**
         * Built when the companion is first used, then shared by every worker this factory
         * creates.
         */
        @JvmField val cdnService: FuRemoteDataService = service("https://media.cdn.example/FaceUnityCamera/")
        @JvmField val ossService: FuRemoteDataService = service("https://bundles.storage.example/FaceUnityCamera/")

        /**
         * Retrofit resolves relative endpoint paths under the base URL only when it ends in a
         * slash, as both of these do.
         */
        private fun service(baseUrl: String): FuRemoteDataService = Retrofit.Builder().baseUrl(baseUrl).client(ContentClient.create())
            .addConverterFactory(JsonConverterFactory(Gson())).build().create(FuRemoteDataService::class.java)
    }
}
