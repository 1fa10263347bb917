package app.event

/** Asks the grids to reinstall their exit shared-element callback on the activity. */
class RefreshSharedElementEvent
