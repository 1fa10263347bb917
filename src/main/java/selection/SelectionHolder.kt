package selection

/** The index of the selected style, filled in by BeautyViewModel2.saveCurrentStyle. */
class SelectionHolder(@JvmField var selectedIndex: Int)
