package com.fenvaro.lib.photos.stickershop.prepare

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker

/** Downloads the catalogue of sticker groups, poster, splicing and free-background templates and fonts into the download database. */
class StickerGroupConfigFileParserWork(context: Context, params: WorkerParameters) : DownLoadConfigFileWorker(context, params) {
    override fun createUpdateHandler() = CatalogueImport("StickerGroup", "PosterGroup", "PosterSticker", "SplicingGroup", "SplicingSticker", "FreeGroup", "FreeSticker", "Font")
}
