package app.event

/** EventBus event: the full-screen viewer came back; videos paused by DetailPausedEvent resume. */
class DetailRestartedEvent
