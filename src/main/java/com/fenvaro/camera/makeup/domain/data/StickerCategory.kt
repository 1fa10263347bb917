/*
 * Holds a sticker category for the domain layer. It writes to a Parcel as name, title, order,
 * sticker count and a 0/1 flag, and createFromParcel reads these back in that order. The layout
 * matches StickerCategoryEntity field for field.
 */
package com.fenvaro.camera.makeup.domain.data

import android.os.Parcel
import android.os.Parcelable

data class StickerCategory internal constructor(

    // 分类名称
    val name: String,

    // 分类标题
    val title: String,

    // 分类顺序
    val order: Int,

    // 分类下的贴纸数量
    val stickerCount: Int,

    // 是否是最新更新
    var isNewOrUpdate: Boolean

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeInt(order)
        dest.writeInt(stickerCount)
        // The flag is stored as an int, 1 for true and 0 for false. When read back, any value
        // other than 1 gives false.
        dest.writeInt(if (isNewOrUpdate) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StickerCategory> {
        override fun createFromParcel(parcel: Parcel): StickerCategory {
            // The write order in writeToParcel must match these reads. A null string becomes "" so
            // name and title stay non-null.
            return StickerCategory(
                parcel.readString() ?: "",         // name
                parcel.readString() ?: "",         // title
                parcel.readInt(),                  // order
                parcel.readInt(),                  // stickerCount
                parcel.readInt() == 1              // isNewOrUpdate
            )
        }

        override fun newArray(size: Int): Array<StickerCategory?> {
            return arrayOfNulls(size)
        }
    }
}
