/*
 * Initializes MMKV before fetching its default instance into MmkvStore.mmkv, which needs that
 * order, and depends on no other initializer.
 */
package com.fenvaro.camera.beauty.fu.data.base

import android.content.Context
import androidx.startup.Initializer
import app.config.MmkvStore
import com.tencent.mmkv.MMKV

class MMKVInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        MMKV.initialize(context)
        MmkvStore.mmkv = MMKV.defaultMMKV()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }
}
