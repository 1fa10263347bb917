/*
 * Holds one parsed sticker configuration (header entries, categories and stickers) and can rewrite
 * category titles and sticker descriptions in place into one language. localizeStrings treats each
 * current title or description as a key, finds the matching entry in the given string table, and
 * replaces the key with that entry's text for the language code. Because the key is overwritten, a
 * second call looks up the translated text instead of the original key, so localization belongs
 * once per parsed instance.
 */
package com.fenvaro.camera.beauty.fu.data.base.entity.sticker

import com.google.gson.annotations.SerializedName

import com.faceunity.fu_ui.database.dbBean.StickerBean

data class JsonGroup(
    @SerializedName("header")
    val header: List<JsonHead>,

    @SerializedName("sticker_categories")
    val stickerCategories: List<StickerCategory>,

    @SerializedName("stickers")
    val stickers: List<StickerBean>
){

    /**
     * Language codes must match exactly, with hyphens, as in "zh-TW". Any code not listed, such as
     * "en" or "en-US", falls through to the en column.
     */
    fun localizeStrings(languageCode: String, jsonStringBean: List<JsonStringBean>) {
        stickerCategories.forEach { stickerCategory ->
            val jsonStringBean = jsonStringBean.find { it.character_uuid == stickerCategory.title }
            if (jsonStringBean != null) {
                println("dbTest  languageCode=$languageCode  jsonStringBean = $jsonStringBean")
                val newTitle = when (languageCode) {
                    "zh-TW" -> jsonStringBean.zh_TW
                    "zh-CN" -> jsonStringBean.zh_CN
                    "es" -> jsonStringBean.es
                    "ru" -> jsonStringBean.ru
                    "ar" -> jsonStringBean.ar
                    "fr" -> jsonStringBean.fr
                    "in" -> jsonStringBean._in
                    "hi" -> jsonStringBean.hi
                    "bn" -> jsonStringBean.bn
                    "pt" -> jsonStringBean.pt
                    "de" -> jsonStringBean.de
                    "ja" -> jsonStringBean.ja
                    "it" -> jsonStringBean.it
                    "ms" -> jsonStringBean.ms
                    "ur" -> jsonStringBean.ur
                    "ko" -> jsonStringBean.ko
                    "vi" -> jsonStringBean.vi
                    "th" -> jsonStringBean.th
                    "tr" -> jsonStringBean.tr
                    "fil" -> jsonStringBean.fil
                    else -> jsonStringBean.en
                }
                // Mutates the category object held in the list, so every holder of that same
                // object sees the new title.
                stickerCategory.title = newTitle
                println("dbTest  stickerCategory.title = ${stickerCategory.title}")
            } else {
                // A key with no entry becomes an empty string, not the untranslated key.
                stickerCategory.title = ""
            }
        }


        // Same lookup as for categories, keyed on each sticker's current description.
        stickers.forEach { stickerBean ->
            val jsonStringBean = jsonStringBean.find { it.character_uuid == stickerBean.description }
            if (jsonStringBean != null) {
                val newDescription = when (languageCode) {
                    "zh-CN" -> jsonStringBean.zh_CN
                    "zh-TW" -> jsonStringBean.zh_TW
                    "es" -> jsonStringBean.es
                    "ru" -> jsonStringBean.ru
                    "ar" -> jsonStringBean.ar
                    "fr" -> jsonStringBean.fr
                    "in" -> jsonStringBean._in
                    "hi" -> jsonStringBean.hi
                    "bn" -> jsonStringBean.bn
                    "pt" -> jsonStringBean.pt
                    "de" -> jsonStringBean.de
                    "ja" -> jsonStringBean.ja
                    "it" -> jsonStringBean.it
                    "ms" -> jsonStringBean.ms
                    "ur" -> jsonStringBean.ur
                    "ko" -> jsonStringBean.ko
                    "vi" -> jsonStringBean.vi
                    "th" -> jsonStringBean.th
                    "tr" -> jsonStringBean.tr
                    "fil" -> jsonStringBean.fil
                    else -> jsonStringBean.en
                }
                stickerBean.description = newDescription
                println("dbTest  stickerBean.description = ${stickerBean.description}")
            } else {
                // A missing entry likewise leaves an empty description.
                stickerBean.description = ""
            }
        }
    }

}
