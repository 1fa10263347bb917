package com.faceunity.fu_ui.database.dbBean

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so isNewOrUpdate is lost when the object
 * goes through a Parcel.
 */
@Parcelize
class StickerCategory(
    @SerializedName("name") val name: String,
    @SerializedName("title") var title: String,
    @SerializedName("category_order") var order: Int,
    @SerializedName("sticker_count") var stickerCount: Int
) : Parcelable {

    @Expose(serialize = false, deserialize = false)
    var isNewOrUpdate: Boolean = false
    /**
     * Matches by name alone, ignoring title, order and count.
     */
    fun customEquals(other: StickerCategory): Boolean {
        return this.name == other.name
    }

    /**
     * Copy constructor that also carries the body property isNewOrUpdate, which the primary
     * constructor cannot take.
     */
    constructor(other: StickerCategory) : this(other.name, other.title, other.order, other.stickerCount) {
        this.isNewOrUpdate = other.isNewOrUpdate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerCategory) return false

        return this.name == other.name
                && this.title == other.title
                && this.order == other.order
                && this.stickerCount == other.stickerCount
                && this.isNewOrUpdate == other.isNewOrUpdate
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + order
        result = 31 * result + stickerCount
        return result
    }

    override fun toString(): String {
        return "name:$name title:$title order:$order stickerCount:$stickerCount"
    }
}
