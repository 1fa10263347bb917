package player

import android.opengl.GLSurfaceView
import com.fenvaro.lib.photos.editor.view.CallbackRouter

/**
 * Plays the clip of a video prop under the camera preview. Without the render SDK there is no video layer,
 * so it only keeps which clip plays and whether it is paused.
 */
class VideoPlayerHolder(val callback: CallbackRouter, val videoView: GLSurfaceView) {
    var sessionId: String? = null
    var playing = false

    fun play(sessionId: String?) {
        this.sessionId = sessionId
        playing = true
    }

    fun pause() {
        playing = false
    }

    fun release() {
        playing = false
        sessionId = null
    }
}
