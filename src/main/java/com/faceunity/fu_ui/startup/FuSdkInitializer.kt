/*
 * Starts the FuSdkManager SDK setup during app startup through androidx.startup, launching
 * FuSdkManager.initialize on a Dispatchers.Default coroutine so that create returns without
 * waiting for it.
 */
package com.faceunity.fu_ui.startup

import android.content.Context
import androidx.startup.Initializer
import com.faceunity.fu_ui.FuSdkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SDK init job, started by [androidx.startup].
 */
class FuSdkInitializer : Initializer<Unit> {
    /**
     * No dependencies on other libraries.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        val tag = FuSdkManager.tag
        // The scope is not tied to any lifecycle, so nothing cancels or awaits this work, and
        // other code may run before initialization ends.
        CoroutineScope(Dispatchers.Default).launch {
            FuSdkManager.initialize(context)
        }
    }
}
