package app.event

/** EventBus event: the full-screen viewer went to the background; playing videos pause. */
class DetailPausedEvent
