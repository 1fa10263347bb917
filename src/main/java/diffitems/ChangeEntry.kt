package diffitems

// One element of a diff: type 0 removed from the old list, 1 added from the new list, 2 kept.
class ChangeEntry(@JvmField val item: Any?, @JvmField val type: Int)
