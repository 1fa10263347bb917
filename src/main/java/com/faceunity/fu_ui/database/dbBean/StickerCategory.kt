/*
 * Holds a sticker category parsed from JSON and lets it be passed in an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order (name, title, order,
 * stickerCount) or the reads will not line up with the writes.
 */
package com.faceunity.fu_ui.database.dbBean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only primary-constructor properties are parcelled, so isNewOrUpdate is lost when the object
 * goes through a Parcel.
 */
class StickerCategory(
    @SerializedName("name") val name: String,
    @SerializedName("title") var title: String,
    @SerializedName("category_order") var order: Int,
    @SerializedName("sticker_count") var stickerCount: Int
) : Parcelable {

    @Expose(serialize = false, deserialize = false)
    var isNewOrUpdate: Boolean = false
    /**
     * Matches on name only; equals below also compares title, order, stickerCount and the flag.
     */
    fun customEquals(other: StickerCategory): Boolean {
        return this.name == other.name
    }

    /**
     * This copy constructor, unlike the parcel path, also carries isNewOrUpdate over.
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

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeInt(order)
        dest.writeInt(stickerCount)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable mechanism
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<StickerCategory> {
        /**
         * A null string read from the parcel becomes an empty string, so name and title are never
         * null after unparcelling.
         */
        override fun createFromParcel(source: Parcel) =
            StickerCategory(source.readString().orEmpty(), source.readString().orEmpty(), source.readInt(), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<StickerCategory>(size)
    }
}
