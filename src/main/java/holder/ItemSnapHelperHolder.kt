package holder

/** Held by MakeupSlideControlView beside its snap helper (kind 4); nothing reads it. */
class ItemSnapHelperHolder(val kind: Int)
