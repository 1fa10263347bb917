package com.fenvaro.photos.gallery.simple.ui.detail.camera

import android.content.Context

/** Holds the application context for the VIP library. */
class VipContextHolder(context: Context) {
    val context: Context = context.applicationContext

    companion object {
        lateinit var instance: VipContextHolder
    }
}
