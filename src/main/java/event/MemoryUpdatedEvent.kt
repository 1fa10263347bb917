package event

/** EventBus event: the media index changed, screens reload what they show. */
class MemoryUpdatedEvent
