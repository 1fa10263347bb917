/*
 * Header entry of the sticker configuration. Its version is compared with the one saved in MMKV
 * under "key_sticker_config_version", and toString prints all four counts.
 */
package com.fenvaro.camera.beauty.fu.data.base.entity.sticker

import com.google.gson.annotations.SerializedName

import app.config.MmkvStore

class JsonHead(
    @SerializedName("version")
    val version: Int,

    @SerializedName("category_number")
    private val categoryNumber: Int,

    @SerializedName("bundle_type_number")
    private val bundleTypeNumber: Int,

    @SerializedName("sticker_sum")
    private val stickerSum: Int
) {

    /**
     * With nothing saved the default -1 is read, so this returns false unless the header version
     * is itself -1.
     */
    fun isConfigVersionCurrent(): Boolean {
        val currentVersion =
            MmkvStore.getMmkv().decodeInt("key_sticker_config_version", -1)
        return this.version == currentVersion
    }

    override fun toString(): String {
        return StringBuilder()
            .append("version:").append(version)
            .append(" categoryNumber:").append(categoryNumber)
            .append(" bundleTypeNumber:").append(bundleTypeNumber)
            .append(" stickerSum:").append(stickerSum)
            .toString()
    }
}
