package com.fenvaro.camera.makeup.cam.editor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.fenvaro.camera.makeup.commonui.data.UserIntent

/** The makeup editor's page for a video: it plays the video at [uri]; [userIntent] is what the editor was opened for. */
class VideoEditorFragment(private val uri: Uri, private val userIntent: UserIntent?) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VideoView(inflater.context).apply {
            setVideoURI(uri)
            start()
        }
}
