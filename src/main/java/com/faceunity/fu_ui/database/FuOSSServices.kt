/*
 * Retrofit endpoints for the same three requests as FuCDNServices, sent to whatever base URL this
 * interface is built with.
 */
package com.faceunity.fu_ui.database

import com.faceunity.fu_ui.database.jsonBean.JsonGroup
import com.fenvaro.camera.beauty.fu.data.base.entity.sticker.JsonStringBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface FuOSSServices {

    @GET("sticker_string.json")
    suspend fun loadStickerString(): List<JsonStringBean>

    @GET("sticker_config.json")
    suspend fun loadStickerConfig(): JsonGroup

    /**
     * Without encoded = true, Retrofit percent-encodes the value, so a slash in path becomes %2F
     * instead of splitting segments.
     */
    @GET("{path}")
    @Streaming
    fun downloadSticker(@Path("path") path: String): Call<ResponseBody>


    companion object
}
