package com.fenvaro.lib.photos.stickershop.prepare

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker

/** Downloads the catalogue of mosaic styles and stores it in the download database. */
class MosaicConfigParserWorker(context: Context, params: WorkerParameters) : DownLoadConfigFileWorker(context, params) {
    override fun createUpdateHandler() = CatalogueImport("Mosaic")
}
