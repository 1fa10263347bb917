/*
 * Reacts to each WorkInfo update of the AI effect job by driving the load screen. The listener is
 * cast to AiEffectLoadFailedDialogHelper, whose host fragment supplies the retry callback, the
 * current URI and the progress bar. While the work is unfinished it mirrors progress. On success
 * with a result path it replaces the effect frame with AiEffectLoadFinishFragment, and any other
 * finished outcome shows the failure dialog.
 */
package com.fenvaro.media.cv.ai.set

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.work.WorkInfo
import com.faceunity.camera4.view.AiEffectLoadActivity
import com.faceunity.camera4.view.AiEffectLoadFinishFragment
import com.faceunity.camera4.view.AiEffectLoadFailedDialogHelper
import sweet.selfie.beauty.camera.ar.R

class AiEffectResultObserver(private val listener: AiEffectLoadListener) : (WorkInfo) -> Unit {
    override fun invoke(workInfo: WorkInfo) {
        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            val workData = workInfo.outputData
            val resultFilePath: String? = workData.getString("key_result_file_path")
            if (resultFilePath != null) {
                val loadFragment = (listener as AiEffectLoadFailedDialogHelper).host
                val callback = loadFragment.retryListener
                // Without a retry callback, a successful result is dropped and the screen does not
                // change.
                if (callback != null) {
                    val currentUri = loadFragment.currentUri
                    val activity = callback as AiEffectLoadActivity
                    val finishFragment: Fragment = AiEffectLoadFinishFragment()
                    val bundle = Bundle()
                    bundle.putString("key_ai_effect_type", activity.intent.getStringExtra("key_ai_effect_type"))
                    bundle.putString("key_current_uri", currentUri.toString())
                    bundle.putString("key_result_path", resultFilePath)
                    finishFragment.arguments = bundle
                    activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.ai_effect_frame_layout, finishFragment)
                        .commit()
                }
            } else {
                (listener as AiEffectLoadFailedDialogHelper).showLoadFailedDialog()
            }
        } else if (!workInfo.state.isFinished) {
            val progress = workInfo.progress.getInt("key_process_progress", 0)
            (listener as AiEffectLoadFailedDialogHelper).host.progressBar?.progress = progress
        } else {
            (listener as AiEffectLoadFailedDialogHelper).showLoadFailedDialog()
        }
    }

}
