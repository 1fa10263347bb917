package status

/** Whether a search page has nothing to show; [type] 0 is the time and place page. */
class EmptyStateEvent(@JvmField val isEmpty: Boolean, @JvmField val type: Int)
