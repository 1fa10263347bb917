package exposure

/** Listener the exposure seek bar keeps; the focus view sets it and needs no callback from it. */
interface ExposureProgressListener
