package video

/** Listener handed to the viewer's video view for changes of its layout. */
interface LayoutChangedListener
