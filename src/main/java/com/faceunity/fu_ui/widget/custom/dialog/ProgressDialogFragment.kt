package com.faceunity.fu_ui.widget.custom.dialog

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.faceunity.core.renderer.RendererRunnable
import com.faceunity.fu_ui.view.MediaPickResultCallback
import com.faceunity.fu_ui.widget.custom.CircleNumberProgressBar

import sweet.selfie.beauty.camera.ar.R

/**
 * The ring is driven by time alone: it counts 0 to 100 over durationMillis, for example 3000 ms,
 * regardless of actual work.
 */
class ProgressDialogFragment(val durationMillis: Long) : BaseDialogFragment() {

    /**
     * The fragment manager rebuilds a restored dialog with this. The editor dismisses the dialog
     * when it pauses during an export, so only one still shown while the export is saved is
     * restored; its ring has run by then, and 0 ms shows it full.
     */
    constructor() : this(0L)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var host: MediaPickResultCallback? = null
    /**
     * With no host only h1(false, false) runs; with a host, videoRenderer must be non-null or the
     * !! throws.
     */
    override fun onCancelled() {
        dismiss()
        host?.let { resultCallback ->
            val renderer = resultCallback.owner.videoRenderer!!
            renderer.renderHandler?.post(RendererRunnable(renderer, 1))
            resultCallback.owner.binding.videoPlayBtn.visibility = View.VISIBLE
            // The cover the export showed over the undrawn video goes with it: the editor shows the video again.
            resultCallback.owner.binding.editPreview.visibility = View.GONE
            resultCallback.owner.releaseEditor(false)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.dialog_progress, parent, false)
        val tvCancel = rootView.findViewById<TextView>(R.id.tv_cancel)
        val cnpbProgress = rootView.findViewById<CircleNumberProgressBar>(R.id.cnpb_progress)
        tvCancel.setOnClickListener{ onCancelled() }
        isCancelable = false
        // Back press cannot cancel the dialog, leaving tvCancel as the way out.
        dialog?.setCancelable(false)
        // The default interpolator eases in and out, so progress is not linear in time.
        ValueAnimator.ofInt(0, 100)
            .setDuration(durationMillis)
            .apply { addUpdateListener{ cnpbProgress.setProgress(it.animatedValue as Int) } }
            .also { it.start() }
        return rootView
    }
}
