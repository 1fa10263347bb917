package com.faceunity.camera4.view

import android.os.Bundle
import sweet.selfie.beauty.camera.ar.R

/** After an AI effect result is saved (kind 26): shows the saved screen for the copied file. */
class ShowSavedPathRunnable(kind: Int, private val fragment: AiEffectLoadFinishFragment, private val path: String) : Runnable {
    override fun run() {
        val activity = fragment.activity ?: return
        val saveFragment = AiEffectSaveFragment()
        saveFragment.arguments = Bundle().apply { putString("key_save_finish_path", path) }
        activity.supportFragmentManager.beginTransaction().replace(R.id.ai_effect_frame_layout, saveFragment).commit()
    }
}
