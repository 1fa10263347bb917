/*
 * Shows a centered, full-width dialog tracking the download of the language split named by
 * languageTag, and closes itself once that language is installed. onCreateView binds the views
 * into a MultiHolder, adds the fragment to LanguageSplitInstaller.listeners with a
 * LifecycleRemover observer, then renders the current languageMap at once. Each updateProgress
 * call does one of four things: it shows a reset ring while the tag is pending, draws size-based
 * progress, starts an install, or dismisses and runs finishCallback.
 */
package com.faceunity.fu_ui.widget.custom.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.config.DownloadState
import app.config.DownloadStateListener
import app.config.InstalledState
import app.config.LanguageSplitInstaller
import app.config.LifecycleRemover
import app.config.NotInstalledState
import app.config.ParamValue
import app.support.MultiHolder

import com.faceunity.fu_ui.widget.custom.CircleProgressBar

import sweet.selfie.beauty.camera.ar.R

class DownloadDialogFragment : DialogFragment(), DownloadStateListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    //自定义对象
    lateinit var languageTag: String
    /**
     * updateProgress reads both binding and languageTag. languageTag must therefore be set before
     * onCreateView, which assigns binding and then calls updateProgress.
     */
    lateinit var binding: MultiHolder
    /**
     * Must be set before any InstalledState update arrives, or invoking it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var finishCallback: () -> Unit
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is done before the view is returned: no title, outside touches cancel, a
        // transparent window background, full width and vertical centering.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.apply {
                gravity = Gravity.CENTER_VERTICAL
                width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = this
            }
        }

        val rootView = inflater.inflate(R.layout.layout_download_dialog, container, false)
        // The first child view that cannot be found aborts with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val downloadingCloseBtn = rootView.findViewById<AppCompatTextView>(R.id.downloading_close_btn)
            ?: throw missingView(R.id.downloading_close_btn)
        val downloadingLayout = rootView.findViewById<ConstraintLayout>(R.id.downloading_layout)
            ?: throw missingView(R.id.downloading_layout)
        val downloadingProgressBar = rootView.findViewById<CircleProgressBar>(R.id.downloading_progressbar)
            ?: throw missingView(R.id.downloading_progressbar)
        val downloadingState = rootView.findViewById<TextView>(R.id.downloading_state)
            ?: throw missingView(R.id.downloading_state)
        binding = MultiHolder(
            rootView as ConstraintLayout,
            downloadingCloseBtn,
            downloadingLayout,
            downloadingProgressBar,
            downloadingState,
            8
        )
        (binding.second as AppCompatTextView).setOnClickListener{ dismiss() }
        // Registration comes after binding is assigned, since any update writes into binding's
        // views.
        LanguageSplitInstaller.listeners.add(this)
        lifecycle.addObserver(LifecycleRemover(this))
        updateProgress(LanguageSplitInstaller.languageMap)
        return binding.first as View
    }

    override fun updateProgress(languages: LinkedHashMap<String, DownloadState>) {
        // A pending tag overrides whatever the map holds for it.
        if (LanguageSplitInstaller.pendingLanguages.isNotEmpty() && LanguageSplitInstaller.pendingLanguages.contains(languageTag)){
            (binding.fourth as CircleProgressBar).setProgress(0)
            (binding.fifth as TextView).setText(R.string.download_status_downloading)
        }else{
            val languageData = languages[languageTag]
            // null (the tag is absent) or any other state matches no branch and leaves the views
            // unchanged.
            when (languageData) {
                is ParamValue -> {
                    // Example: value 3.0 and ratio 12.0 give 0.25, a ring at 25 and the text
                    // 3.00MB/12.00MB. toInt truncates, so 0.999 shows 99.
                    val value = languageData.value
                    val paramValue = languageData.ratio
                    val progress = value / paramValue
                    (binding.fourth as CircleProgressBar).setProgress((progress * 100).toInt())
                    (binding.fifth as TextView).text = "${String.format("%.2f", languageData.value)}MB/${
                        String.format(
                            "%.2f",
                            languageData.ratio
                        )
                    }MB"
                }
                NotInstalledState -> {
                    // Skipped when there is no context. The DownloadResetAction lets the install
                    // reset this dialog's ring and text.
                    context?.let { LanguageSplitInstaller.installLanguage(it, languageTag,DownloadResetAction(this@DownloadDialogFragment)) }

                }

                InstalledState -> {
                    dismiss()
                    // Runs right after dismiss(), on every CompletedState update this
                    // dialog receives.
                    finishCallback.invoke()
                }
            }
        }
    }


}
