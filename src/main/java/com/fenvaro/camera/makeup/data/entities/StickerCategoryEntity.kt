/*
 * Carries one sticker category as read from JSON with Gson. writeToParcel writes it as name,
 * title, order, sticker count and a 0/1 flag, and createFromParcel reads the same five values back
 * in the same order.
 */
package com.fenvaro.camera.makeup.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerCategoryEntity(

    // 分类名称
    @SerializedName("name")
    val name: String,

    // 分类标题
    @SerializedName("title")
    var title: String,

    // 分类顺序
    @SerializedName("category_order")
    val order: Int,

    // 分类下的贴纸数量
    @SerializedName("sticker_count")
    val stickerCount: Int,

    // 是否是最新更新
    val isNewOrUpdate: Boolean,

    ) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel. Swapping two writes would
     * silently shift fields, for example putting order into stickerCount.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeInt(order)
        dest.writeInt(stickerCount)
        dest.writeInt(if (isNewOrUpdate) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StickerCategoryEntity> {
        override fun createFromParcel(parcel: Parcel): StickerCategoryEntity {
            // A null string from the parcel becomes "", so name and title stay non-null.
            return StickerCategoryEntity(
                parcel.readString() ?: "",         // name
                parcel.readString() ?: "",         // title
                parcel.readInt(),                  // order
                parcel.readInt(),                  // stickerCount
                parcel.readInt() == 1              // isNewOrUpdate
            )
        }

        override fun newArray(size: Int): Array<StickerCategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
