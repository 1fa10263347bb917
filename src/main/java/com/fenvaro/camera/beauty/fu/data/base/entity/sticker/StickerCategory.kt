/*
 * A sticker category read by Gson and passed between Android components as a Parcelable. title is
 * mutable so it can be localized in place, and selected is UI state. writeToParcel and CREATOR
 * must agree on the field order name, title, order, count. selected is not written to the parcel,
 * so a category rebuilt from a parcel always starts unselected.
 */
package com.fenvaro.camera.beauty.fu.data.base.entity.sticker

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class StickerCategory(
    @SerializedName("name")
    val name: String,

    @SerializedName("category_order")
    val categoryOrder: Int,

    @SerializedName("sticker_count")
    val stickerCount: Int,

    @SerializedName("title")
    var title: String,
) : Parcelable  {
    /**
     * 是否选中
     */
    @JvmField
    var selected = false

    /**
     * Unlike the parcel round trip, this copy keeps the selected flag.
     */
    constructor(other: StickerCategory) : this(other.name, other.categoryOrder, other.stickerCount, other.title) {
        selected = other.selected
    }

    /**
     * 判断是否是同一个分类
     */
    fun hasSameName(other: StickerCategory): Boolean {
        // Matches by name alone, whereas equals also compares title, order, count and selected.
        return name == other.name
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeInt(categoryOrder)
        dest.writeInt(stickerCount)
    }

    override fun toString(): String {
        return StringBuilder()
            .append("name:").append(name)
            .append(" title:").append(title)
            .append(" order:").append(categoryOrder)
            .append(" stickerCount:").append(stickerCount)
            .toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerCategory) return false

        // selected takes part in equality but not in hashCode. That stays consistent, because
        // equal objects still hash alike.
        return name == other.name &&
                title == other.title &&
                categoryOrder == other.categoryOrder &&
                stickerCount == other.stickerCount &&
                selected == other.selected
    }

    override fun hashCode(): Int {
        // title is mutable and part of the hash. Changing it while the object sits in a hashed set
        // or map key leaves it unfindable there.
        var result = name.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + categoryOrder
        result = 31 * result + stickerCount
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerCategory> = object : Parcelable.Creator<StickerCategory> {
            // Reads the fields in the order writeToParcel wrote them
            override fun createFromParcel(source: Parcel): StickerCategory {
                // A null string from the parcel becomes "", so the non-null properties hold.
                val name = source.readString().orEmpty()
                val title = source.readString().orEmpty()
                val categoryOrder = source.readInt()
                val stickerCount = source.readInt()
                return StickerCategory(name, categoryOrder, stickerCount, title)
            }

            override fun newArray(size: Int): Array<StickerCategory?> = arrayOfNulls(size)
        }
    }
}
