package app.event

/** The detail activity opened from [fromFragment] finished; [isHandled] once a grid consumed it. */
class DetailActivityFinishEvent(@JvmField val fromFragment: String?, @JvmField var isHandled: Boolean = false)
