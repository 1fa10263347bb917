package com.fenvaro.camera.makeup.cam.editor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fenvaro.camera.makeup.commonui.data.UserIntent

/** The makeup editor's page for a video: it plays the video at [uri]; [userIntent] is what the editor was opened for. */
class VideoEditorFragment() : Fragment() {
    /** Both go into the arguments, so the no-argument constructor used on recreation reads them back. */
    constructor(uri: Uri, userIntent: UserIntent?) : this() {
        arguments = bundleOf("edit_media_uri" to uri, "edit_user_intent" to userIntent)
    }

    private val uri: Uri get() = BundleCompat.getParcelable(requireArguments(), "edit_media_uri", Uri::class.java)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VideoView(inflater.context).apply {
            setVideoURI(uri)
            start()
        }
}
