/*
 * Retrofit endpoints resolved against this service's base URL. Two suspend calls parse the sticker
 * string list and the sticker config, and the third returns a streaming body.
 */
package com.faceunity.fu_ui.database

import com.faceunity.fu_ui.database.jsonBean.JsonGroup
import com.fenvaro.camera.beauty.fu.data.base.entity.sticker.JsonStringBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface FuCDNServices {

    @GET("sticker_string.json")
    suspend fun loadStickerString(): List<JsonStringBean>

    @GET("sticker_config.json")
    suspend fun loadStickerConfig(): JsonGroup

    /**
     * With encoded = true, slashes in path, as in category/type/name, stay URL path separators.
     */
    @GET("{path}")
    @Streaming
    fun downloadSticker(@Path(value = "path", encoded = true) path: String): Call<ResponseBody>


    companion object
}
