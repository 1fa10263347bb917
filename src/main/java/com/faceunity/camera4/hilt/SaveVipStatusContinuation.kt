package com.faceunity.camera4.hilt

import android.preference.PreferenceManager
import com.google.android.gms.internal.measurement.f3_2

internal suspend fun VipManager.saveVipStatus(isVip: Boolean) {
    // Emitted before persisting, so collectors see the status before it is written.
    isVipFlow.emit(isVip)
    // Lazily cache the default shared preferences
    if (f3_2.z == null) {
        f3_2.z = PreferenceManager.getDefaultSharedPreferences(context)
    }
    f3_2.z.edit().putBoolean("is_purchased", isVip).apply()
}

/** Saves the VIP status as a coroutine, for listeners written in Java. */
class SaveVipStatusContinuation(private val vipManager: VipManager, private val isVip: Boolean) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = vipManager.saveVipStatus(isVip)
}
