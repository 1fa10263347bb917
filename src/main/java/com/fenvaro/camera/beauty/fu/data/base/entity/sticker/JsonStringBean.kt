/*
 * One row of a localized string table: character_uuid is the key that category titles and sticker
 * descriptions are looked up by, and every other field holds that key's text in one language,
 * filled by Gson from the JSON keys named in the annotations. Gson does not enforce Kotlin
 * non-null types, so a key missing from the JSON leaves its property null despite the String type.
 */
package com.fenvaro.camera.beauty.fu.data.base.entity.sticker

import com.google.gson.annotations.SerializedName

data class JsonStringBean(
    @SerializedName("character_uuid") val character_uuid : String,
    @SerializedName("zh_CN") val zh_CN : String,
    @SerializedName("zh_TW") val zh_TW : String,
    @SerializedName("zh_HK") val zh_HK : String,
    @SerializedName("ar") val ar : String,
    @SerializedName("bn") val bn : String,
    @SerializedName("de") val de : String,
    @SerializedName("es") val es : String,
    @SerializedName("fr") val fr : String,
    @SerializedName("hi") val hi : String,
    @SerializedName("in") val _in : String,
    @SerializedName("it") val it : String,
    @SerializedName("ja") val ja : String,
    @SerializedName("ko") val ko : String,
    @SerializedName("ms") val ms : String,
    @SerializedName("pt") val pt : String,
    @SerializedName("ru") val ru : String,
    @SerializedName("th") val th : String,
    @SerializedName("tr") val tr : String,
    @SerializedName("en") val en : String,
    @SerializedName("fil") val fil : String,
    @SerializedName("ur") val ur : String,
    @SerializedName("vi") val vi : String
)
