/*
 * Describes the preview layout (viewport size, margins, toolbar and bottom bar heights, bar
 * translucency, plus the nested menu layout) and carries it through an Intent as a Parcelable.
 * writeToParcel writes thirteen ints, with booleans as 1 or 0, and then appends the menu
 * scaffold's fields inline. Field order in the parcel is the contract, so reordering, adding or
 * removing a field requires the same change wherever the parcel is read.
 */
package com.faceunity.fu_ui.view

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

data class PreviewScaffold internal constructor(
    internal val previewWidth: Int,
    internal val previewHeight: Int,
    internal val topMargin: Int,
    internal val newToolbarHeight: Int,
    internal val previewViewportBottomBlank: Int,
    internal val newBottomCenterHeight: Int,
    internal val newBottomBottomHeight: Int,
    internal val bottomBottomPadding: Int,
    internal val isStatusBarTranslucent: Boolean,
    internal val isToolbarTranslucent: Boolean,
    internal val isBottomCenterTranslucent: Boolean,
    internal val isBottomBottomTranslucent: Boolean,
    internal val isNaviBarTranslucent: Boolean,
    internal val menuScaffold: PreviewMenuScaffold
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(previewWidth)
            writeInt(previewHeight)
            writeInt(topMargin)
            writeInt(newToolbarHeight)
            writeInt(previewViewportBottomBlank)
            writeInt(newBottomCenterHeight)
            writeInt(newBottomBottomHeight)
            writeInt(bottomBottomPadding)
            writeInt(if (isStatusBarTranslucent) 1 else 0)
            writeInt(if (isToolbarTranslucent) 1 else 0)
            writeInt(if (isBottomCenterTranslucent) 1 else 0)
            writeInt(if (isBottomBottomTranslucent) 1 else 0)
            writeInt(if (isNaviBarTranslucent) 1 else 0)
            // The nested scaffold is written inline with no class name or null marker, so
            // menuScaffold cannot be null. Its six ints follow straight after the thirteen written
            // above.
            menuScaffold.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposed as a static field named CREATOR, which is where Android looks when unparceling
         * this type, for example from the key_scaffold extra.
         */
        @JvmField
        val CREATOR = ParcelableCreator(21)
    }
}
