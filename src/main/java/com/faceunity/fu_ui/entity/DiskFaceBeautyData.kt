package com.faceunity.fu_ui.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** What the beauty panel saves to MMKV: the beauty values, the filter levels (b) and the style levels (c); parcelled as JSON. */
class DiskFaceBeautyData(
    @JvmField val a: FaceBeautyData,
    @JvmField val b: CustomHashMapParcelable,
    @JvmField val c: CustomHashMapParcelable,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<DiskFaceBeautyData> {
        override fun createFromParcel(source: Parcel): DiskFaceBeautyData =
            Gson().fromJson(source.readString(), DiskFaceBeautyData::class.java)

        override fun newArray(size: Int) = arrayOfNulls<DiskFaceBeautyData>(size)
    }
}
