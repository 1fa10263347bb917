/*
 * Models the downloaded sticker configuration as a header list, the categories and the stickers.
 * changeLanguageCode localizes it in place: it treats each category title and each sticker
 * description as a key into the string list, overwrites it with the text for the requested
 * language, and then returns the same object.
 */
package com.faceunity.fu_ui.database.jsonBean

import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.fenvaro.camera.beauty.fu.data.base.entity.sticker.JsonStringBean

import com.google.gson.annotations.SerializedName

data class JsonGroup(
    @SerializedName("header") val header: List<JsonHead>,
    @SerializedName("sticker_categories") val stickerCategories: List<StickerCategory>,//贴纸种类实体类
    @SerializedName("stickers") val stickers: List<StickerBean>//贴纸实体类
) {
    /**
     * Expects titles and descriptions to still hold keys, as they do right after parsing; after
     * one call they hold display text, and a second call would look up that text instead. Each
     * lookup is a linear find that takes the first entry with a matching character_uuid.
     */
    fun changeLanguageCode(stickerStringList: List<JsonStringBean>, languageCode: String): JsonGroup {
        val stickerCategoryIterator = stickerCategories.iterator()
        while (stickerCategoryIterator.hasNext()) {
            val stickerCategory = stickerCategoryIterator.next()

            val jsonStringBean = stickerStringList.find { it.character_uuid == stickerCategory.title }

            jsonStringBean?.let {
                println("dbTest  languageCode=${languageCode}  jsonStringBean = $jsonStringBean")
                // Codes must match exactly, including the hyphenated zh-CN and zh-TW; any other
                // code, for example en or pt-BR, takes the English text.
                stickerCategory.title = when (languageCode) {
                    "ar" -> it.ar
                    "bn" -> it.bn
                    "de" -> it.de
                    "es" -> it.es
                    "fr" -> it.fr
                    "hi" -> it.hi
                    "in" -> it._in
                    "it" -> it.it
                    "ja" -> it.ja
                    "ko" -> it.ko
                    "ms" -> it.ms
                    "pt" -> it.pt
                    "ru" -> it.ru
                    "th" -> it.th
                    "tr" -> it.tr
                    "ur" -> it.ur
                    "vi" -> it.vi
                    "fil" -> it.fil
                    "zh-CN" -> it.zh_CN
                    "zh-TW" -> it.zh_TW
                    else -> {
                        it.en
                    }
                }

                println("dbTest  stickerCategory.title = ${stickerCategory.title}")
            }

            // 如果没有识别的，说明有问题 ，先设置为空
            if (jsonStringBean == null) {
                stickerCategory.title = ""
            }
        }

        val stickerBeanIterator = stickers.iterator()
        while (stickerBeanIterator.hasNext()) {
            val stickerBean = stickerBeanIterator.next()

            // Sticker descriptions go through the same lookup, language switch and empty fallback
            // as the category titles above.
            val jsonStringBean = stickerStringList.find { it.character_uuid == stickerBean.description }

            jsonStringBean?.let {

                stickerBean.description = when (languageCode) {
                    "ar" -> it.ar
                    "bn" -> it.bn
                    "de" -> it.de
                    "es" -> it.es
                    "fr" -> it.fr
                    "hi" -> it.hi
                    "in" -> it._in
                    "it" -> it.it
                    "ja" -> it.ja
                    "ko" -> it.ko
                    "ms" -> it.ms
                    "pt" -> it.pt
                    "ru" -> it.ru
                    "th" -> it.th
                    "tr" -> it.tr
                    "ur" -> it.ur
                    "vi" -> it.vi
                    "fil" -> it.fil
                    "zh-CN" -> it.zh_CN
                    "zh-TW" -> it.zh_TW
                    else -> {
                        it.en
                    }
                }

                println("dbTest  stickerBean.description = ${stickerBean.description}")
            }

            // 如果没有识别的，说明有问题 ，先设置为空
            if (jsonStringBean == null) {
                stickerBean.description = ""
            }
        }
        // Returns the receiver, whose list elements were changed in place; no new JsonGroup is
        // built.
        return this
    }
}
