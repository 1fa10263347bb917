package app.gallery.dispatch

/** Receives the drag-to-dismiss steps of a DismissFrameLayout. */
interface DismissListener
