/*
 * Holds the sticker config header counts and checks whether its version equals the one stored in
 * MMKV.
 */
package com.faceunity.fu_ui.database.jsonBean

import com.google.gson.annotations.SerializedName

import app.config.MmkvStore

class JsonHead(
    @SerializedName("version") val version: Int, //版本号
    @SerializedName("category_number") val categoryNumber: Int, //贴纸种类数
    @SerializedName("bundle_type_number") val bundleTypeNumber: Int,
    @SerializedName("sticker_sum") val stickerSum: Int//贴纸总数量
) {
    override fun toString(): String {
        return "version:$version categoryNumber:$categoryNumber bundleTypeNumber:$bundleTypeNumber stickerSum:$stickerSum"
    }
    fun versionSame(): Boolean {
        // Version of the sticker config stored locally, -1 when absent
        val localVersion: Int = MmkvStore.getMmkv().decodeInt("key_sticker_config_version", -1) as Int
        // For example, a header version of 3 with nothing stored compares 3 against -1 and returns
        // false.
        return version == localVersion
    }
}
