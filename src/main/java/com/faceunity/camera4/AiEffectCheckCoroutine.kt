/*
 * Decides which dialog follows a request for an AI effect. It checks connectivity on a background
 * dispatcher, then shows either the face tip dialog or the no-network dialog. It must be started
 * from a coroutine, and the activity must be a FragmentActivity.
 */
package com.faceunity.camera4

import tipdialog.FaceTipDialog
import tipdialog.NotNetworkDialog
import app.effect.data.AiEffectType
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fenvaro.media.cv.ai.set.NetworkChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  AI 特效协程
 *  （检查网络、显示弹窗）
 */
class AiEffectCheckCoroutine(
    private val activity: Activity,
    private val bundle: Bundle
) {
    suspend fun run() {
        // Only the check runs on Dispatchers.Default; the dialogs below are shown after
        // withContext returns to the caller's dispatcher.
        val isNetworkConnected = withContext(Dispatchers.Default) {
            NetworkChecker.isNetworkAvailable(activity)
        }
        when (isNetworkConnected) {
            true -> {
                // Throws if the bundle lacks key_ai_effect_type or holds a name that is not an
                // AiEffectType constant.
                val type =
                    AiEffectType.valueOf(bundle.getString("key_ai_effect_type")!!)
                when {
                    // ART_STYLE and COLORIZE do nothing here, so only the other types show the
                    // face tip dialog.
                    type === AiEffectType.ART_STYLE -> { }

                    type === AiEffectType.COLORIZE -> { }
                    else -> FaceTipDialog().show(
                        (activity as FragmentActivity).supportFragmentManager,
                        "faceTipDialogFragment"
                    )
                }

            }
            else -> {
                val dialog = NotNetworkDialog()
                val fragmentManager = (activity as FragmentActivity).supportFragmentManager
                val target = ActivityModule(activity)
                dialog.show(
                    fragmentManager,
                    "notNetWorkDialogFragment"
                )
                dialog.host = target
            }
        }
    }
}
