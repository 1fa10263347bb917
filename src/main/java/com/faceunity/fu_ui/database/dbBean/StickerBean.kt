/*
 * Holds one sticker entry parsed from JSON through its Gson field names, and builds the sticker's
 * local file path and remote icon address from FuCallbackHolder.resourcePath plus the category,
 * bundle type and names. Identity comes in two strengths: customEquals matches on stickerId alone,
 * while equals compares every field, including the mutable state fields declared in the body.
 */
package com.faceunity.fu_ui.database.dbBean

import android.content.Context

import com.faceunity.fu_ui.database.FuCallbackHolder
import com.fenvaro.lib.photos.download.remote.ContentClient
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StickerBean(
    @SerializedName("sticker_id") val stickerId: Int,
    @SerializedName("category_name") var categoryName: String,
    @SerializedName("bundle_type") var bundleType: String,
    @SerializedName("bundle_name") var bundleName: String,
    @SerializedName("icon_path") var iconPath: String,
    @SerializedName("description") var description: String,
    @SerializedName("is_pro") var isPro: Boolean,

    @SerializedName("inner_order") var innerOrder: Int,
) {
    /**
     * This is not a constructor property, so copy() and noneBean() leave it at 0; equals and
     * hashCode both include it.
     */
    var downloadState: Int = 0

    @Expose(serialize = false, deserialize = false)
    var isNewOrUpdate: Boolean = false

    // 用户使用此贴纸的数量
    var userCount: Int = 0

    /**
     * Copies the constructor fields and isNewOrUpdate only, so userCount and downloadState restart
     * at 0 and the copy can differ from its source under equals.
     */
    fun copy(): StickerBean {
        return StickerBean(
            stickerId,
            categoryName,
            bundleType,
            bundleName,
            iconPath,
            description,
            isPro,
            innerOrder
        ).apply { isNewOrUpdate = this@StickerBean.isNewOrUpdate }
    }

    fun customEquals(other: StickerBean): Boolean {
        return this.stickerId == other.stickerId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerBean) return false
        return this.stickerId == other.stickerId
                && this.categoryName == other.categoryName
                && this.bundleType == other.bundleType
                && this.bundleName == other.bundleName
                && this.iconPath == other.iconPath
                && this.description == other.description
                && this.isPro == other.isPro
                && this.innerOrder == other.innerOrder
                && this.userCount == other.userCount
                && this.downloadState == other.downloadState
                && this.isNewOrUpdate == other.isNewOrUpdate
    }

    // ${filesDir}/${resourcePath}/${categoryName}/${bundleType}/${bundleName}
    fun getLocalBundlePath(context: Context): String {
        // resourcePath is read on every call, so the path follows whatever FuCallbackHolder holds
        // at that moment.
        return "${context.filesDir}/${FuCallbackHolder.resourcePath}/${categoryName}/${bundleType}/${bundleName}"
    }

    fun getRemoteIconUri(): String {
        // Fails when the callback has not been set yet
        (FuCallbackHolder.callbackLazy.value as FuCallbackHolder).callback!!
        return ContentClient.route("https://photo.example/FaceUnityCamera/${FuCallbackHolder.resourcePath}/${categoryName}/${bundleType}/$iconPath")
    }

    companion object {
        /**
         * Returns a sentinel entry with both ids at -1, empty strings and isPro false, so
         * customEquals matches it only against another entry whose stickerId is -1.
         */
        fun noneBean(): StickerBean {
            return StickerBean(-1, "", "", "", "", "", false, -1)
        }
    }

    override fun hashCode(): Int {
        // Seeds the result with stickerId, then folds in each field as 31 * result + value, e.g.
        // stickerId 5 becomes 155 plus categoryName's hash; Int overflow simply wraps.
        var result = stickerId
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + bundleType.hashCode()
        result = 31 * result + bundleName.hashCode()
        result = 31 * result + iconPath.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + isPro.hashCode()
        result = 31 * result + innerOrder
        result = 31 * result + userCount
        result = 31 * result + downloadState.hashCode()
        return result
    }

    override fun toString(): String {
        return "stickerId:$stickerId categoryName:$categoryName bundleType:$bundleType bundleName:$bundleName iconPath:$iconPath description:$description isPro:$isPro innerOrder:$innerOrder userCount:$userCount downloadState:$downloadState"
    }
}
