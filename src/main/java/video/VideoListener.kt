package video

/** Listener handed to the viewer's video view for its playback progress. */
interface VideoListener
