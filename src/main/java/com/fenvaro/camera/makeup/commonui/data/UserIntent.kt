package com.fenvaro.camera.makeup.commonui.data

import android.os.Parcel
import android.os.Parcelable

/** What the user opened the makeup editor for, passed as the "edit_user_intent" extra and handed to the editor unread. */
class UserIntent : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserIntent> {
            override fun createFromParcel(source: Parcel): UserIntent = UserIntent()

            override fun newArray(size: Int): Array<UserIntent?> = arrayOfNulls(size)
        }
    }
}
