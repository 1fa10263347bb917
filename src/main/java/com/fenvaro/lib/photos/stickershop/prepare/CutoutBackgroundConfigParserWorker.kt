package com.fenvaro.lib.photos.stickershop.prepare

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker

/** Downloads the catalogue of cutout backgrounds and stores it in the download database. */
class CutoutBackgroundConfigParserWorker(context: Context, params: WorkerParameters) : DownLoadConfigFileWorker(context, params) {
    override fun createUpdateHandler() = CatalogueImport("CutoutBackground")
}
