package video

/** Listener handed to the viewer's video view for its playback progress. */
interface VideoListener {
    /** The playback position and the video's length, in ms, while it plays. */
    fun onProgress(position: Long, duration: Long)
}
