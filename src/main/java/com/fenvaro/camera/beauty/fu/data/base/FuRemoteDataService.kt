/*
 * Declares the Retrofit endpoints for makeup combination bundles and for sticker files, config and
 * string tables. Each sticker endpoint under sticker/ has a twin under sticker_test/. Downloads
 * return a streamed Call, and the JSON loaders are suspend calls.
 */
package com.fenvaro.camera.beauty.fu.data.base

import com.faceunity.fu_ui.database.jsonBean.JsonGroup
import com.fenvaro.camera.beauty.fu.data.base.entity.sticker.JsonStringBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface FuRemoteDataService {


    /**
     * 美妆配置
     */
    @GET("makeup/comb/{filename}")
    @Streaming
    fun downloadMakeupCombBundle(@Path("filename") filename: String): Call<ResponseBody>


    /**
     * 贴图
     */
    @GET("sticker/{path}")
    @Streaming
    fun downloadSticker(@Path(value = "path", encoded = true) path:String):Call<ResponseBody>

    /**
     * 贴图
     */
    @GET("sticker/sticker_config.json")
    suspend fun loadStickerConfig():JsonGroup

    /**
     * As a suspend call it must run in a coroutine, and it throws instead of returning when the
     * request fails.
     */
    @GET("sticker/sticker_string.json")
    suspend fun loadStickerString():List<JsonStringBean>


    /**
     * Unlike downloadSticker, this path is encoded by Retrofit, so a slash inside it is escaped
     * rather than splitting segments.
     */
    @GET("sticker_test/{path}")
    @Streaming
    fun downloadStickerDebug(@Path("path") path:String):Call<ResponseBody>

    /**
     * 贴图
     */
    @GET("sticker_test/sticker_config.json")
    suspend fun loadStickerConfigDebug(): JsonGroup

    @GET("sticker_test/sticker_string.json")
    suspend fun loadStickerStringDebug(): List<JsonStringBean>

}
