package com.fenvaro.lib.photos.stickershop.prepare

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker

/** Downloads the catalogue of cutout stencils and stores it in the download database. */
class CutoutStencilConfigParserWorker(context: Context, params: WorkerParameters) : DownLoadConfigFileWorker(context, params) {
    override fun createUpdateHandler() = CatalogueImport("CutoutStencil")
}
