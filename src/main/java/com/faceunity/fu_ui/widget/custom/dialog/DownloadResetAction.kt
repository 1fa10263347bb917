/*
 * Resets a download dialog's ring to 0 and its status text to the downloading string when invoked.
 * DownloadDialogFragment hands one to LanguageSplitInstaller.installLanguage.
 */
package com.faceunity.fu_ui.widget.custom.dialog

import android.widget.TextView

import com.faceunity.fu_ui.widget.custom.CircleProgressBar

import sweet.selfie.beauty.camera.ar.R

class DownloadResetAction(private val fragment: DownloadDialogFragment) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding
        val progressBar = binding.fourth as CircleProgressBar
        progressBar.setProgress(0)
        val stateText = binding.fifth as TextView
        stateText.setText(R.string.download_status_downloading)
    }
}
