/*
 * Holds the preview menu's sizes and translucency flags and sends them between components as a
 * Parcelable. Six ints are written in a fixed order, with each boolean stored as 1 or 0, so any
 * reader must read them back in that same order.
 */
package com.faceunity.fu_ui.view

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

data class PreviewMenuScaffold internal constructor(
    internal val rawMenuHeight: Int,
    internal val newMenuHeight: Int,
    internal val newMenuHeightWithoutTab: Int,
    internal val newMenuPaddingBottom: Int,
    internal val isMenuTopTranslucent: Boolean,
    internal val isMenuContentTranslucent: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(rawMenuHeight)
            writeInt(newMenuHeight)
            writeInt(newMenuHeightWithoutTab)
            writeInt(newMenuPaddingBottom)
            writeInt(if (isMenuTopTranslucent) 1 else 0)
            writeInt(if (isMenuContentTranslucent) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(20)
    }
}
