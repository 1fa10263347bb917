package com.faceunity.fu_ui.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.faceunity.fu_ui.view.viewmodels.CapturePreviewViewModel

/** Shows the captured photo (preview type 1) or loops the recorded video (type 2) in the camera's preview frame. */
class PreviewDetailFragment() : Fragment() {
    /** The values go into the arguments, so the no-argument constructor used on recreation reads them back. */
    constructor(previewType: Int, uri: Uri, filePath: String?, scaffold: PreviewScaffold) : this() {
        arguments = bundleOf("key_preview_type" to previewType, "key_media_uri" to uri, "key_media_file_path" to filePath, "key_scaffold" to scaffold)
    }

    private val previewType: Int get() = requireArguments().getInt("key_preview_type")
    private val uri: Uri get() = BundleCompat.getParcelable(requireArguments(), "key_media_uri", Uri::class.java)!!
    private val scaffold: PreviewScaffold get() = BundleCompat.getParcelable(requireArguments(), "key_scaffold", PreviewScaffold::class.java)!!
    private val viewModel: CapturePreviewViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = if (previewType == 2) VideoView(requireContext()).apply {
            setVideoURI(uri)
            setOnPreparedListener { it.isLooping = true; start() }
        } else AppCompatImageView(requireContext()).apply { setImageURI(uri) }
        view.layoutParams = FrameLayout.LayoutParams(scaffold.previewWidth, scaffold.previewHeight).apply {
            topMargin = scaffold.topMargin
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.shown.value = true
    }
}
